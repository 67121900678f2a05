/*
 * Shows an image that cycles through four mipmaps on each tap of it.
 */
package com.lanlevio.agp;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.app.R;

import app.base.common.util.StatusBarUtil;
import app.ui.immersion.ImmersionHelper;

public class PhotoActivity extends AppCompatActivity {

    private ImageView backgroundView;

    /**
     * Counts taps; imageIndex % 4 picks the image, so taps 0 to 3 show img1 to img4 and tap 4
     * returns to img1.
     */
    private int imageIndex = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setup(this);
        ImmersionHelper.init(this);
        setContentView(R.layout.activity_photo_layout);
        backgroundView = findViewById(R.id.ivChangeBg);
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap shows img1, replacing whatever the layout sets at first. The
                // counter increases after the choice, so the next tap moves on.
                if (imageIndex % 4 == 0) {
                    backgroundView.setImageResource(R.mipmap.img1);
                }
                if (imageIndex % 4 == 1) {
                    backgroundView.setImageResource(R.mipmap.img2);
                }
                if (imageIndex % 4 == 2) {
                    backgroundView.setImageResource(R.mipmap.img3);
                }
                if (imageIndex % 4 == 3) {
                    backgroundView.setImageResource(R.mipmap.img4);
                }

                imageIndex++;
            }
        });
    }
}
