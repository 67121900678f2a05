/*
 * Opens ArticleDetailActivity with extras for position, id and content type. It checks the title,
 * disclaimer and header picture for each type, the screen's behaviour with no extras, and that the
 * floating button reads the content aloud through TextToSpeech and then stops. Robolectric shadows
 * expose the drawable's resource id and the last spoken text.
 */
package com.lanlevio.agp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevio.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    private static ArticleDetailActivity open(Intent intent) {
        return Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
    }

    private static Intent article(int type) {
        // Every article intent uses position 0 and id "2". Only contentType varies, from 1 to 3 in
        // the first test.
        return new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)
                .putExtra("posIndex", 0).putExtra("dataId", "2").putExtra("contentType", type);
    }

    private static String text(ArticleDetailActivity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    private static void tap(View view) {
        // A down and then an up at the same point, with no move in between, so a drag-aware view
        // like DragFloatActionButton treats it as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void eachTypeShowsItsArticleDisclaimerAndPicture() {
        String[] titles = {"睡前放松", "情绪来了怎么办", "种树的老人"};
        String[] tips = {"具体情况具体分析，内容仅供参考。", "内容仅供参考，自行甄别。", "需结合个人喜好，内容仅供参考，自行甄别。"};
        // The patterns must match the whole resource name. Type 2 expects "imga" followed by
        // digits; types 1 and 3 expect "img" followed by digits only, so an imga picture fails for
        // them.
        String[] pictures = {"img\\d+", "imga\\d+", "img\\d+"};
        for (int type = 1; type <= 3; type++) {
            ArticleDetailActivity activity = open(article(type));
            assertEquals(titles[type - 1], text(activity, R.id.tvTitle));
            assertEquals(tips[type - 1], text(activity, R.id.tvTip));
            ImageView header = activity.findViewById(R.id.ivTopBg);
            int picture = shadowOf(header.getDrawable()).getCreatedFromResId();
            assertTrue(activity.getResources().getResourceEntryName(picture).matches(pictures[type - 1]));
        }
    }

    @Test
    public void withoutPositionNothingShowsAndBackCloses() {
        // This intent has no posIndex extra. The screen is expected to leave the title empty and
        // still close when back is tapped.
        ArticleDetailActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class));
        assertEquals("", text(activity, R.id.tvTitle));
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void floatButtonReadsAloudThenStops() {
        ArticleDetailActivity activity = open(article(1));
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The test delivers SUCCESS to the captured init listener by hand, so the engine counts as
        // ready before the button is tapped.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The floating button is expected to be the last child added to the content frame.
        View button = content.getChildAt(content.getChildCount() - 1);
        tap(button);
        assertEquals(text(activity, R.id.tvContent), shadowOf(tts).getLastSpokenText());
        // A second tap is expected to stop the speech, so the button works as a toggle.
        tap(button);
        assertTrue(shadowOf(tts).isStopped());
    }
}
