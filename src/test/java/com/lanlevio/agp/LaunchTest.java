/*
 * Launches StartActivity through the package's launch intent, after checking that it is the
 * launcher entry, and checks the first-start flow stored in the NB_FIRST_START preferences. With
 * no stored flag, a privacy dialog is expected. Agreeing writes FIRST_START as false, opens
 * MainActivity and finishes. Disagreeing finishes without writing anything. The two links open the
 * agreement and policy screens while the dialog stays up. When the flag is already false, no
 * dialog appears and home opens directly.
 */
package com.lanlevio.agp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Robolectric resets application state between tests, so each test starts with no FIRST_START
     * key unless it writes one.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("NB_FIRST_START", Context.MODE_PRIVATE);

    private StartActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(StartActivity.class, intent).setup().get();
    }

    private static void assertOpened(Class<?> screen, StartActivity activity) {
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static void click(View button) {
        button.performClick();
        // Idling runs anything the button handler posted, such as starting home or finishing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void agreeStoresConsentAndOpensHome() {
        StartActivity activity = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // getBoolean defaults to true here, so reading false means the flag was written, not
        // merely missing.
        assertFalse(prefs.getBoolean("FIRST_START", true));
        assertOpened(MainActivity.class, activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disagreeClosesAndStoresNothing() {
        StartActivity activity = launch();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(activity.isFinishing());
        // contains is used rather than getBoolean, so a written value of either true or false
        // would fail this check.
        assertFalse(prefs.contains("FIRST_START"));
    }

    @Test
    public void linksOpenAgreementAndPolicy() {
        StartActivity activity = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        Spanned text = (Spanned) message.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Calling onClick on the spans directly, in text order, skips touch handling on the
        // message view.
        links[0].onClick(message);
        assertOpened(ProtocolActivity.class, activity);
        links[1].onClick(message);
        assertOpened(PrivacyActivity.class, activity);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void laterLaunchEntersHomeAfterSplash() {
        // commit writes synchronously, so the flag is in place before the launch reads it.
        prefs.edit().putBoolean("FIRST_START", false).commit();
        StartActivity activity = launch();
        // No dialog is expected at all when the flag is already false.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        assertOpened(MainActivity.class, activity);
        assertTrue(activity.isFinishing());
    }
}
