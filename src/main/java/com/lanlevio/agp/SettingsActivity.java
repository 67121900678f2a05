/*
 * Settings screen with a fixed version label and two rows that open PrivacyActivity and
 * ProtocolActivity.
 */
package com.lanlevio.agp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.app.R;

import app.base.common.util.StatusBarUtil;
import app.ui.immersion.ImmersionHelper;

public class SettingsActivity extends AppCompatActivity {

    private RelativeLayout privacyRow;

    private RelativeLayout userRow;

    private RelativeLayout versionRow;

    private TextView versionText;

    private void openPrivacy(View view) {
        startActivity(new Intent(this, PrivacyActivity.class));
    }

    private void openProtocol(View view) {
        startActivity(new Intent(this, ProtocolActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionHelper.init(this);
        StatusBarUtil.setup(this);
        setContentView(R.layout.activity_settings);
        privacyRow = findViewById(R.id.rlPrivate);
        userRow = findViewById(R.id.rlUser);
        versionRow = findViewById(R.id.rlVersion);
        versionText = findViewById(R.id.tvVersion);
        // The version shown is a fixed literal, not read from the installed package.
        versionText.setText("v1.0");
        // Each row only starts its document screen on top; settings stays in the back stack.
        privacyRow.setOnClickListener(this::openPrivacy);
        // The rlUser row leads to the protocol screen.
        userRow.setOnClickListener(this::openProtocol);
    }
}
