/*
 * Adds a centered ProgressBar, marked with a string tag, to the activity's content frame. Hiding
 * finds the bar again by that tag and removes it, so the tag is the only link between the two
 * calls.
 */
package app.base.common.helper;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Puts a loading indicator over an activity's content and takes it away.
 */
public final class ActivityHelper {

    private static final String LOADING_TAG = "loading";

    private ActivityHelper() {
    }

    public static void showLoading(Activity activity) {
        ProgressBar loading = new ProgressBar(activity);
        // hideLoading looks the bar up by this tag, and HomeTest searches the decor view for the
        // same tag.
        loading.setTag(LOADING_TAG);
        content(activity).addView(loading, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public static void hideLoading(Activity activity) {
        ViewGroup content = content(activity);
        // If no bar is shown, the lookup returns null and hideLoading does nothing.
        View loading = content.findViewWithTag(LOADING_TAG);
        if (loading != null) {
            content.removeView(loading);
        }
    }

    private static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }
}
