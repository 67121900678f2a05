package app.base.common.ad;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.lanlevio.agp.event.AdLoadEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Stand-in for the ad service. It shows no ad; where an ad would end, it posts the AdLoadEvent
 * that the ad would post.
 */
public final class AdManager {

    private static final String TAG = "AdManager";

    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** Ads are on. */
    public int getAdSwitch() {
        return 1;
    }

    /** Posts what a splash ad posts when it closes. */
    public void showSplashAd(Activity activity) {
        Log.i(TAG, "splash ad");
        EventBus.getDefault().post(new AdLoadEvent(2));
    }

    /** Posts what a reward ad posts once its reward is earned. */
    public void showRewardAd(Activity activity, String position) {
        Log.i(TAG, "reward ad at " + position);
        EventBus.getDefault().post(new AdLoadEvent(1));
    }

    public void showInterstitialAd(Activity activity, String position) {
        Log.i(TAG, "interstitial ad at " + position);
    }

    public void loadBanner(Activity activity, FrameLayout container) {
        Log.i(TAG, "banner ad");
    }
}
