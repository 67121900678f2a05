/*
 * Guides a breathing exercise with a 19-second countdown that starts on open. Each one-second tick
 * shows the remaining seconds and the current phase text. When the timer finishes, the start
 * button reappears; tapping it hides the button and begins a new timer, replacing breathTimer.
 */
package com.lanlevio.agp;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.app.R;

import app.base.common.util.StatusBarUtil;
import app.ui.immersion.ImmersionHelper;

public class MusicActivity extends AppCompatActivity {

    private TextView timeText;

    private TextView hintText;

    private ImageView startButton;

    private CountDownTimer breathTimer;

    private void startBreathingTimer() {
        // 19000 ms in total with 1000 ms ticks: 19 seconds = 4 s inhale + 7 s hold + 8 s exhale.
        breathTimer = new CountDownTimer(19000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 18400 ms left shows 18s.
                timeText.setText(millisUntilFinished / 1000 + "s");
                // Phases by remaining time: 19000 down to just above 15000 is the first 4 s, 15000
                // down to just above 8000 the next 7 s, and below 8000 the last 8 s. A tick at
                // exactly 8000 keeps the previous hint.
                if(millisUntilFinished <= 19000 && millisUntilFinished > 15000){
                    hintText.setText("鼻子吸气4秒");
                }
                if(millisUntilFinished <= 15000 && millisUntilFinished > 8000){
                    hintText.setText("屏住呼吸7秒");
                }
                if(millisUntilFinished < 8000){
                    hintText.setText("用嘴缓慢呼气8秒");
                }
            }

            @Override
            public void onFinish() {
                startButton.setVisibility(View.VISIBLE);
            }
        };
        breathTimer.start();
    }


    private void onStartClick(View view) {
        // The button disappears while a run is in progress; onFinish makes it visible again.
        view.setVisibility(View.GONE);
        startBreathingTimer();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setup(this);
        ImmersionHelper.init(this);
        setContentView(R.layout.activity_music_layout);
        timeText = findViewById(R.id.tvTimeCount);
        hintText = findViewById(R.id.tvOptDsc);
        startButton = findViewById(R.id.ivStartBtn);
        hintText.setText("鼻子吸气4秒");
        startButton.setOnClickListener(this::onStartClick);
        startBreathingTimer();
    }

    @Override
    public void onDestroy() {
        // breathTimer is always set by onCreate. Cancelling it stops ticks from updating the views
        // of a destroyed activity.
        breathTimer.cancel();
        super.onDestroy();
    }
}
