package app.ui.immersion;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lets the window draw the system bars' backgrounds while its content stays below them.
 */
public final class ImmersionHelper {

    private ImmersionHelper() {
    }

    public static void init(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(0xFF2E5247);
    }
}
