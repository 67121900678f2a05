/*
 * Shows one article chosen from a bundled JSON asset and can read it aloud. onCreate reads the
 * extras posIndex, dataId and contentType. A contentType of 1, 2 or 3 picks the asset, the footer
 * tip and one of two header image sets, and the entry whose id equals dataId becomes currentData.
 * A draggable floating button toggles speech through TextToSpeech, which calls onInit once the
 * engine is ready so the Chinese locale can be set. onDestroy stops the engine and shuts it down.
 */
package com.lanlevio.agp;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.agp.bean.DataBean;
import com.lanlevio.agp.views.DragFloatActionButton;
import com.lanlevio.app.R;
import com.blankj.utilcode.util.ToastUtils;

import app.base.common.util.JsonAssetLoader;
import app.base.common.util.StatusBarUtil;
import app.ui.immersion.ImmersionHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * 文章详情
 */
public class ArticleDetailActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {

    private TextView titleView;

    private TextView contentView;

    private TextView tipView;

    private DragFloatActionButton floatButton;

    private ImageView backView;

    private ImageView topBgView;

    private List<DataBean> dataList;

    private DataBean currentData;

    private TextToSpeech tts;

    /**
     * Changed only in toggleSpeech, flipping on each tap of the float button.
     */
    private boolean speaking = false;

    /**
     * Resource ids of candidate header images; loadDefaultImages or loadAltImages refills it, and
     * onCreate samples it once.
     */
    private List<Integer> imageIds = new ArrayList<>();


    /**
     * Does nothing until onCreate has matched an article. Otherwise it stops or starts speech
     * according to the flag and then flips the flag, so successive taps alternate between start
     * and stop.
     */
    private void toggleSpeech(View view) {
        if (currentData == null) {
            return;
        }
        if (speaking) {
            tts.stop();
        } else {
            speak(currentData.getContent());
        }
        speaking = !speaking;
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Replaces the candidates with the fifteen img1 to img15 mipmaps; clearing first keeps the
     * list from growing if it is called again.
     */
    private void loadDefaultImages() {
        imageIds.clear();
        imageIds.add(R.mipmap.img1);
        imageIds.add(R.mipmap.img2);
        imageIds.add(R.mipmap.img3);
        imageIds.add(R.mipmap.img4);
        imageIds.add(R.mipmap.img5);

        imageIds.add(R.mipmap.img6);
        imageIds.add(R.mipmap.img7);
        imageIds.add(R.mipmap.img8);
        imageIds.add(R.mipmap.img9);
        imageIds.add(R.mipmap.img10);

        imageIds.add(R.mipmap.img11);
        imageIds.add(R.mipmap.img12);
        imageIds.add(R.mipmap.img13);
        imageIds.add(R.mipmap.img14);
        imageIds.add(R.mipmap.img15);
    }

    /**
     * Replaces the candidates with thirteen imga mipmaps; only contentType 2 uses this set.
     */
    private void loadAltImages() {
        imageIds.clear();
        imageIds.add(R.mipmap.imga1);
        imageIds.add(R.mipmap.imga2);
        imageIds.add(R.mipmap.imga3);
        imageIds.add(R.mipmap.imga4);
        imageIds.add(R.mipmap.imga5);

        imageIds.add(R.mipmap.imga6);
        imageIds.add(R.mipmap.imga7);
        imageIds.add(R.mipmap.imga8);
        imageIds.add(R.mipmap.imga10);

        imageIds.add(R.mipmap.imga11);
        imageIds.add(R.mipmap.imga12);
        imageIds.add(R.mipmap.imga14);
        imageIds.add(R.mipmap.imga15);
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionHelper.init(this);
        StatusBarUtil.setup(this);
        setContentView(R.layout.activity_article_detail);
        // The activity is its own init listener, so onInit runs on this instance when the engine
        // finishes starting.
        tts = new TextToSpeech(this, this);
        floatButton = new DragFloatActionButton(this);
        floatButton.setOnFloatClickListener(this::toggleSpeech);
        floatButton.show();

        titleView = findViewById(R.id.tvTitle);
        contentView = findViewById(R.id.tvContent);
        tipView = findViewById(R.id.tvTip);
        backView = findViewById(R.id.ivBack);
        topBgView = findViewById(R.id.ivTopBg);
        backView.setOnClickListener(this::onBackClicked);
        Intent intent = getIntent();
        // A missing posIndex gives -1 and ends onCreate here. The title, content and header stay
        // unset, and currentData stays null, so the speech button does nothing.
        int posIndex = intent.getIntExtra("posIndex", -1);
        String dataId = intent.getStringExtra("dataId");
        // A missing contentType defaults to 1.
        int type = intent.getIntExtra("contentType", 1);
        if (posIndex == -1) {
            return;
        }

        // Example: contentType 2 loads wenzhang2.json with the thirteen-image set, while 1 and 3
        // load their own files but both use the fifteen-image set.
        if (type == 1) {
            dataList = JsonAssetLoader.load(this, "wenzhang.json");
            tipView.setText("具体情况具体分析，内容仅供参考。");
            loadDefaultImages();
        }

        if (type == 2) {
            dataList = JsonAssetLoader.load(this, "wenzhang2.json");
            tipView.setText("内容仅供参考，自行甄别。");
            loadAltImages();
        }

        if (type == 3) {
            dataList = JsonAssetLoader.load(this, "gushi.json");
            tipView.setText("需结合个人喜好，内容仅供参考，自行甄别。");
            loadDefaultImages();
        }





        // Linear search by id: the first entry whose get_id equals dataId wins, and later
        // duplicates are ignored.
        for(DataBean bean : dataList){
            if(bean.get_id().equals(dataId)){
                currentData = bean;
                break;
            }
        }

        titleView.setText(currentData.getTitle());
        contentView.setText(currentData.getContent());
        // nextInt(size) returns 0 to size-1 (0 to 14 for the default set, 0 to 12 for the
        // alternate), so each candidate is equally likely.
        int imgIndex = new Random().nextInt(imageIds.size());
        topBgView.setImageResource(imageIds.get(imgIndex));
    }

    @Override
    public void onDestroy() {
        // stop halts any utterance in progress before shutdown releases the engine.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void speak(String text) {
        // QUEUE_FLUSH drops anything still queued, so the whole article text replaces earlier
        // speech.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
    }

    @Override
    public void onInit(int status) {
        // On a failed init nothing happens. On success, missing or unsupported Chinese data only
        // produces a toast.
        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(Locale.CHINESE);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                ToastUtils.showLong("不支持的语言");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the status-bar setup each time the screen returns to the foreground.
        StatusBarUtil.setup(this);
    }
}
