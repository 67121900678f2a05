/*
 * Home screen that routes taps to the other screens. setClickListeners makes the activity the
 * click listener for the settings row and six tool icons. onClick dispatches by view id, either
 * starting SettingsActivity, DetailActivity, MusicActivity, PhotoActivity or AromaticActivity, or
 * toggling background music in place. Music state lives in musicPlaying, which flips on each
 * toggle.
 */
package com.lanlevio.agp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.app.R;

import app.base.common.core.AudioPlayer;
import app.base.common.helper.ActivityHelper;
import app.base.common.util.StatusBarUtil;
import app.ui.immersion.ImmersionHelper;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Starts false, matching no music at launch; only onToolMusicClicked changes it.
     */
    private boolean musicPlaying = false;

    private void setClickListeners() {
        findViewById(R.id.llSettings).setOnClickListener(this);
        findViewById(R.id.ivTool1).setOnClickListener(this);
        findViewById(R.id.ivTool2).setOnClickListener(this);
        findViewById(R.id.ivTool3).setOnClickListener(this);
        findViewById(R.id.ivTool4).setOnClickListener(this);
        findViewById(R.id.ivTool5).setOnClickListener(this);
        findViewById(R.id.ivTool6).setOnClickListener(this);
    }

    /**
     * Only hides the loading indicator; it leaves musicPlaying unchanged.
     */
    private void resetMusicToggle() {
        ActivityHelper.hideLoading(this);
    }

    /**
     * 音乐
     */
    private void onToolMusicClicked() {
        // Shows a loading indicator, then either stops the app-wide player or starts mingxiang.mp3
        // looping, depending on the flag.
        ActivityHelper.showLoading(this);
        if (musicPlaying) {
            AudioPlayer.getInstance(BaseApplication.getInstance()).stop();
        } else {
            AudioPlayer.getInstance(BaseApplication.getInstance()).play("mingxiang.mp3", true);
        }
        musicPlaying = !musicPlaying;
        // A Handler created here binds to the main looper, so the indicator is hidden on the UI
        // thread 2000 ms later. Playback has already switched by then.
        new Handler().postDelayed(this::resetMusicToggle, 2000);
    }

    @Override
    public void onClick(View view) {
        // Each wired id opens its screen, except ivTool2, which toggles music without leaving.
        switch (view.getId()) {
            case R.id.llSettings:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case R.id.ivTool1:
                startActivity(new Intent(this, DetailActivity.class));
                break;
            case R.id.ivTool2:
                onToolMusicClicked();
                break;
            case R.id.ivTool3:
                startActivity(new Intent(this, MusicActivity.class));
                break;
            case R.id.ivTool4:
                startActivity(new Intent(this, PhotoActivity.class));
                break;
            case R.id.ivTool6:
                startActivity(new Intent(this, AromaticActivity.class));
                break;
            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionHelper.init(this);
        StatusBarUtil.setup(this);
        setContentView(R.layout.activity_main);
        setClickListeners();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the status-bar setup whenever the home screen comes back.
        StatusBarUtil.setup(this);
    }
}
