/*
 * Shows the activity_protocol layout. The window is styled first: the status bar colour, then the
 * system bar flag and navigation bar colour, all before setContentView.
 */
package com.lanlevio.agp;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.app.R;

import app.base.common.util.StatusBarUtil;
import app.ui.immersion.ImmersionHelper;

/**
 * Static screen that shows the user agreement.
 */
public class ProtocolActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setup(this);
        ImmersionHelper.init(this);
        setContentView(R.layout.activity_protocol);
    }
}
