/*
 * Drives GameActivity through one controller per test and destroys it after each test. A helper
 * types an answer into the edit field and taps the check image; the tests then read the latest
 * toast and the riddle text. The tip test expects a confirm dialog first. After its positive
 * button is tapped and the main looper is idled, it expects a second dialog holding the tip.
 */
package com.lanlevio.agp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlevio.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * JUnit creates these fields afresh for each test method, so every test starts at the first
     * riddle.
     */
    private final ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();

    private final GameActivity game = controller.get();

    @After
    public void close() {
        controller.destroy();
    }

    private void answer(String text) {
        ((EditText) game.findViewById(R.id.edtAns)).setText(text);
        game.findViewById(R.id.ivCheckAns).performClick();
    }

    private String riddle() {
        return ((TextView) game.findViewById(R.id.tvContent)).getText().toString();
    }

    @Test
    public void correctAnswerMovesOn() {
        assertEquals("一口咬掉牛尾巴（打一字）", riddle());
        answer("告");
        assertEquals("恭喜您，答对了", ShadowToast.getTextOfLatestToast());
        assertEquals("一人一张口，口下长只手（打一字）", riddle());
        // Three correct answers in a row are expected to cycle back to the first riddle.
        answer("拿");
        answer("桌子");
        assertEquals("一口咬掉牛尾巴（打一字）", riddle());
    }

    @Test
    public void wrongAnswerStays() {
        answer("牛");
        assertEquals("很遗憾，您答错了", ShadowToast.getTextOfLatestToast());
        assertEquals("一口咬掉牛尾巴（打一字）", riddle());
    }

    @Test
    public void tipShowsAfterRewardAd() {
        // The tip is requested on the second riddle, so that riddle's hint is expected, not the
        // first one's.
        answer("告");
        game.findViewById(R.id.tvTipBtn).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您需要观看一则广告，才能获得答案提示", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work that the click posted to the main thread, after which the tip
        // dialog is expected to be the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("上面是“合”，下面是“手”", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
