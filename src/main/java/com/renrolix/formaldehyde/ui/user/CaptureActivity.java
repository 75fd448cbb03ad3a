package com.renrolix.formaldehyde.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.view.ActionBar;

/**
 * QR/bar code "scan" started for result by the web screens. There is no camera decoder here, so the
 * user types or pastes the code text. The result carries result_type 1 and result_string for a code,
 * result_type 2 (scan failed) for empty text; Back returns no data.
 */
public class CaptureActivity extends BaseActivity {

    private EditText mEtCode;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_capture);
        ActionBar actionBar = (ActionBar) findViewById(R.id.action_bar);
        mEtCode = (EditText) findViewById(R.id.et_code);
        actionBar.addLeftTextView(R.string.scan_code, R.drawable.back);
        actionBar.setLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = mEtCode.getText().toString().trim();
                Bundle bundle = new Bundle();
                bundle.putInt("result_type", TextUtils.isEmpty(code) ? 2 : 1);
                bundle.putString("result_string", code);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
