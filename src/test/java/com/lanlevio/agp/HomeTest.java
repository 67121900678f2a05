/*
 * Checks MainActivity's navigation, the music toggle, the settings screen, the text screens, the
 * photo cycle and the breathing countdown. Navigation is checked through the class name of the
 * next started intent. Playback is checked by reading AudioPlayer's private player field through
 * reflection. Timed behaviour is checked by advancing the paused main looper's clock with idleFor.
 */
package com.lanlevio.agp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevio.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;

import app.base.common.core.AudioPlayer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static void assertOpens(Activity activity, int viewId, Class<?> screen) {
        activity.findViewById(viewId).performClick();
        // getNextStartedActivity takes the intent off Robolectric's list, so each call sees only
        // the click just made. A click that starts nothing leaves null.
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void homeOpensEachToolAndSettings() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        assertOpens(home, R.id.llSettings, SettingsActivity.class);
        assertOpens(home, R.id.ivTool1, DetailActivity.class);
        assertOpens(home, R.id.ivTool3, MusicActivity.class);
        assertOpens(home, R.id.ivTool4, PhotoActivity.class);
        assertOpens(home, R.id.ivTool6, AromaticActivity.class);
        home.findViewById(R.id.ivTool5).performClick();
        // The fifth tool is expected to open no screen.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void musicToggleLoopsAssetAndHidesLoading() throws Exception {
        // Gives every data source a 500 ms duration and no preparation delay, so prepare succeeds
        // for the asset.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        // The player field is private, so reflection reads it from the one AudioPlayer the app
        // shares.
        Field field = AudioPlayer.class.getDeclaredField("player");
        field.setAccessible(true);
        View tool = home.findViewById(R.id.ivTool2);
        tool.performClick();
        // getInstance returns the existing singleton; once it exists, the context passed in is not
        // used.
        MediaPlayer player = (MediaPlayer) field.get(AudioPlayer.getInstance(home));
        assertTrue(player.isPlaying() && player.isLooping());
        // The loading indicator is expected while playback starts, and gone after two seconds of
        // looper time.
        assertNotNull(home.getWindow().getDecorView().findViewWithTag("loading"));
        idle(2);
        assertNull(home.getWindow().getDecorView().findViewWithTag("loading"));
        tool.performClick();
        // A second tap is expected to call stop, which releases the player and sets the field to
        // null.
        assertNull(field.get(AudioPlayer.getInstance(home)));
    }

    @Test
    public void settingsShowsVersionAndOpensTexts() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        assertEquals("v1.0", text(settings, R.id.tvVersion));
        assertOpens(settings, R.id.rlPrivate, PrivacyActivity.class);
        assertOpens(settings, R.id.rlUser, ProtocolActivity.class);
    }

    @Test
    public void textScreensShowTheirOwnText() {
        Class<?>[] screens = {ProtocolActivity.class, PrivacyActivity.class, DetailActivity.class, AromaticActivity.class};
        String[] words = {"用户协议", "隐私政策", "冥想介绍", "香薰"};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = Robolectric.setupActivity(screens[i].asSubclass(Activity.class));
            ViewGroup content = screen.findViewById(android.R.id.content);
            // The first child of each screen's content frame is expected to be a TextView whose
            // text starts with that screen's word.
            assertTrue(((TextView) content.getChildAt(0)).getText().toString().startsWith(words[i]));
        }
    }

    @Test
    public void photoTapsCycleFourPictures() {
        PhotoActivity photos = Robolectric.setupActivity(PhotoActivity.class);
        ImageView picture = photos.findViewById(R.id.ivChangeBg);
        // Five taps step through four pictures; the fifth tap shows img1 again, so the cycle wraps
        // after img4.
        for (int expected : new int[] {R.mipmap.img1, R.mipmap.img2, R.mipmap.img3, R.mipmap.img4, R.mipmap.img1}) {
            picture.performClick();
            assertEquals(expected, shadowOf(picture.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void breathingCountsDownThroughPhases() {
        MusicActivity breathing = Robolectric.setupActivity(MusicActivity.class);
        View start = breathing.findViewById(R.id.ivStartBtn);
        assertEquals("鼻子吸气4秒", text(breathing, R.id.tvOptDsc));
        // Five seconds in, the 4-second inhale is over, so the hold phase and a 13s count are
        // expected.
        idle(5);
        assertEquals("13s", text(breathing, R.id.tvTimeCount));
        assertEquals("屏住呼吸7秒", text(breathing, R.id.tvOptDsc));
        // At 12 seconds, the 4 + 7 seconds of inhale and hold have passed, so the exhale phase
        // shows and the start button stays hidden while the cycle runs.
        idle(7);
        assertEquals("用嘴缓慢呼气8秒", text(breathing, R.id.tvOptDsc));
        assertEquals(View.GONE, start.getVisibility());
        // At 20 seconds, the 4 + 7 + 8 = 19-second cycle has ended and the start button is
        // expected back.
        idle(8);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertEquals(View.GONE, start.getVisibility());
        // idle(0) runs work already due without moving the clock, so the restart's first phase is
        // expected to show at once.
        idle(0);
        assertEquals("鼻子吸气4秒", text(breathing, R.id.tvOptDsc));
    }
}
