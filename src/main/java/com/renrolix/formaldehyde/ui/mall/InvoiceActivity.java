package com.renrolix.formaldehyde.ui.mall;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.view.ActionBar;

/**
 * Invoice title for one shop's order (request 102). Extras in: invoiceContent, isNeedInvoice ("true"
 * or "false"), position. Result: InvoiceContent, isNeedInvoice (boolean) and invoicePosition (the
 * position passed in); "no invoice" or an empty title returns an empty content.
 */
public class InvoiceActivity extends BaseActivity {

    private EditText mEtInvoiceTitle;
    private int position;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_invoice);
        ActionBar actionBar = (ActionBar) findViewById(R.id.action_bar);
        mEtInvoiceTitle = (EditText) findViewById(R.id.et_invoice_title);
        actionBar.addLeftTextView(R.string.invoice, R.drawable.back);
        actionBar.setLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_no_invoice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backWithInvoice("");
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backWithInvoice(mEtInvoiceTitle.getText().toString().trim());
            }
        });
    }

    @Override
    protected void initData() {
        position = getIntent().getIntExtra("position", 0);
        // The previous title is shown only when an invoice was asked for; otherwise the text is
        // the row's "不要发票" label.
        if (TextUtils.equals(getIntent().getStringExtra("isNeedInvoice"), "true")) {
            mEtInvoiceTitle.setText(getIntent().getStringExtra("invoiceContent"));
        }
    }

    private void backWithInvoice(String content) {
        Intent intent = new Intent();
        intent.putExtra("InvoiceContent", content);
        intent.putExtra("isNeedInvoice", !TextUtils.isEmpty(content));
        intent.putExtra("invoicePosition", position);
        setResult(RESULT_OK, intent);
        finish();
    }
}
