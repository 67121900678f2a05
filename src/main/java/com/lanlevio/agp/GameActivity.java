/*
 * Runs a riddle quiz over entries from dengmi.json, shown one at a time. A correct typed answer
 * advances questionIndex, and showQuestion reloads the subject, answer and tip. The tip button
 * offers a reward ad. The tip text appears only when an AdLoadEvent of type 1 reaches
 * onAdLoadEvent through EventBus, which is registered in onCreate and unregistered in onDestroy. A
 * banner ad is loaded into the flBanner container at start.
 */
package com.lanlevio.agp;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.agp.bean.DataBean;
import com.lanlevio.agp.event.AdLoadEvent;
import com.lanlevio.app.R;
import com.blankj.utilcode.util.ToastUtils;

import app.base.common.ad.AdManager;
import app.base.common.util.AdDialogListener;
import app.base.common.util.AdDialogs;
import app.base.common.util.JsonAssetLoader;
import app.base.common.util.StatusBarUtil;
import app.ui.immersion.ImmersionHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Riddle screen. It shows questions from "dengmi.json" in order and offers a tip in exchange for
 * watching ads.
 */
public class GameActivity extends AppCompatActivity {

    private TextView contentView;

    private EditText answerInput;

    private TextView tipButton;

    private ImageView checkButton;

    private FrameLayout bannerContainer;

    private List<DataBean> questions;

    /**
     * Index into questions; it starts at the first entry and moves forward only on a correct
     * answer, back to the first after the last.
     */
    private int questionIndex = 0;

    /**
     * Copied from the current question by showQuestion; onCheckAnswer compares input against it.
     */
    private String correctAnswer;

    /**
     * Shown by the dialog in onAdLoadEvent, so it always belongs to the question on screen at
     * event time.
     */
    private String tipText;

    /**
     * Requires a non-empty list and an index in range. It refreshes the displayed subject and
     * caches that entry's answer and tip.
     */
    private void showQuestion() {
        DataBean question = questions.get(questionIndex);
        contentView.setText(question.getSubject());
        correctAnswer = question.getCorrectStr();
        tipText = question.getTips();
    }

    /**
     * Confirming only starts a reward ad under the tag game-act. The tip itself comes later, from
     * onAdLoadEvent.
     */
    private void onTipClick(View view) {
        AdDialogs.showConfirmDialog(this,"您需要观看一则广告，才能获得答案提示", new AdDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                AdManager.getInstance().showRewardAd(GameActivity.this, "game-act");
            }
        });
    }

    private void onCheckAnswer(View view) {
        // Exact String.equals comparison, so extra spaces or any differing character count as
        // wrong. The input box is not cleared after a right answer.
        if(answerInput.getText().toString().equals(correctAnswer)){
            ToastUtils.showLong("恭喜您，答对了");
            // The modulo wraps around: with 10 questions, index 9 becomes (9 + 1) % 10 = 0.
            questionIndex = (questionIndex + 1) % questions.size();
            showQuestion();
        }else {
            ToastUtils.showLong("很遗憾，您答错了");
        }
    }


    /**
     * Runs on the main thread. Only event type 1 reacts, showing the cached tip; either dialog
     * button then shows an interstitial ad at pos1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdLoadEvent(AdLoadEvent event)  {
        switch(event.getAdTypeValue()){
            case 1:
                AdDialogs.showConfirmDialog(this, tipText, new AdDialogListener() {
                    @Override
                    public void onCancel() {
                        AdManager.getInstance().showInterstitialAd(GameActivity.this,"pos1");
                    }

                    @Override
                    public void onConfirm() {
                        AdManager.getInstance().showInterstitialAd(GameActivity.this, "pos1");
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.setup(this);
        ImmersionHelper.init(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deng_mi);
        // The guard avoids the EventBus error on a second registration of the same subscriber.
        // Registration is what lets onAdLoadEvent receive events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        contentView=findViewById(R.id.tvContent);
        answerInput = findViewById(R.id.edtAns);
        tipButton = findViewById(R.id.tvTipBtn);
        checkButton = findViewById(R.id.ivCheckAns);
        bannerContainer = findViewById(R.id.flBanner);
        AdManager.getInstance().loadBanner(this, bannerContainer);
        // Questions must load before showQuestion indexes the list. The listeners are attached
        // afterwards, so a click always finds correctAnswer set.
        questions = JsonAssetLoader.load(this,"dengmi.json");
        showQuestion();
        tipButton.setOnClickListener(this::onTipClick);
        checkButton.setOnClickListener(this::onCheckAnswer);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so the bus no longer holds this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
