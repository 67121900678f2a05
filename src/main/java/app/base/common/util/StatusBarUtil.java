package app.base.common.util;

import android.app.Activity;

/**
 * Colours the status bar dark, so its light icons stay readable.
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    public static void setup(Activity activity) {
        activity.getWindow().setStatusBarColor(0xFF2E5247);
    }
}
