package app.base.common.ad;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad service's SDK start-up: it only logs that the SDK is ready.
 */
public final class SdkInitializer {

    private static final SdkInitializer INSTANCE = new SdkInitializer();

    public static SdkInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Log.i("SdkInitializer", "ad SDK ready for " + context.getPackageName());
    }
}
