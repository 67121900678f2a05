/*
 * Launch screen that gates entry on first-run privacy consent and, after that, an optional splash
 * ad. On first run a privacy dialog appears; agreeing stores the flag and continues, while
 * disagreeing finishes the activity. checkAdAndEnter initialises the ad SDK, then either shows a
 * splash ad or goes straight to MainActivity. An AdLoadEvent of type 2, received through EventBus,
 * also enters MainActivity.
 */
package com.lanlevio.agp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.agp.event.AdLoadEvent;
import com.lanlevio.app.R;

import app.base.common.core.PrivacyDialogListener;
import app.base.common.ad.AdManager;
import app.base.common.ad.SdkInitializer;
import app.base.common.util.AdDialogs;
import app.base.common.util.StatusBarUtil;
import app.ui.immersion.ImmersionHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class StartActivity extends AppCompatActivity {

    private FrameLayout splashContainer;

    private boolean firstStart;

    private SharedPreferences prefs;

    private AlertDialog privacyDialog;

    private void checkAdAndEnter() {
        // Within this activity the ad SDK starts only here: after consent on first run, or at once
        // on later runs.
        SdkInitializer.getInstance().init(getApplicationContext());
        // Any ad switch value other than 1 skips the splash ad entirely.
        if (AdManager.getInstance().getAdSwitch() != 1) {
            enterMain();
            return;
        }
        // firstStart is read once in onCreate and not updated on agree, so the consenting launch
        // goes straight to the main screen without a splash ad.
        if (!firstStart) {
            AdManager.getInstance().showSplashAd(this);
        } else {
            enterMain();
        }
    }

    /**
     * finish removes the launch screen, so pressing back from MainActivity does not return to it.
     */
    private void enterMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Returns the container found in onCreate; it is null before then.
     */
    public FrameLayout getSplashContainer() {
        return splashContainer;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdLoadEvent(AdLoadEvent event)  {
        switch(event.getAdTypeValue()){
            // Type 2 moves on to the main screen; other types are ignored here.
            case 2:
                enterMain();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        ImmersionHelper.init(this);
        StatusBarUtil.setup(this);
        // Registration precedes any ad request so onAdLoadEvent can receive the type 2 event.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        splashContainer = findViewById(R.id.splashContainer);
        prefs = this.getSharedPreferences("NB_FIRST_START", Context.MODE_PRIVATE);
        // Defaults to true when the key is absent, so a fresh install counts as a first run.
        firstStart = prefs.getBoolean("FIRST_START", true);
        if (!firstStart) {
            checkAdAndEnter();
            return;
        }
        privacyDialog = AdDialogs.showPrivacyDialog(this, new PrivacyDialogListener() {
            @Override
            public void onDisagree() {
                finish();
            }

            @Override
            public void onAgree() {
                // The value is written before continuing, so the next launch skips the dialog.
                prefs.edit().putBoolean("FIRST_START", false).apply();
                checkAdAndEnter();
            }

            @Override
            public void onProtocolClick() {
                // Both document screens open over the launch screen, which stays active for the
                // dialog's result.
                startActivity(new Intent(StartActivity.this, ProtocolActivity.class));
            }

            @Override
            public void privacyClick() {
                startActivity(new Intent(StartActivity.this, PrivacyActivity.class));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
