/*
 * Lets the user state whether an invoice is wanted and enter its content, prefilled from the
 * "invoice_content" extra. Choosing the no-invoice radio button disables and clears the text
 * field, and choosing the other button enables it again. On confirm, the trimmed text (or "" when
 * the field is empty) is posted as an InvoiceEvent over EventBus and the screen closes. A
 * still-enabled empty field blocks confirmation with a toast.
 */
package com.jalrero.hh.activity.cart;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.custom.ClearEditText;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.event.InvoiceEvent;
import com.jalrero.hh.util.DisplayUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：发票
 */

public class InvoiceActivity extends BaseActivity {
    @BindView(R.id.radiobutton_need_invoice)
    RadioButton radiobuttonNeedInvoice;
    @BindView(R.id.radiobutton_inneed_invoice)
    RadioButton radiobuttonInneedInvoice;
    @BindView(R.id.radiogroup_invoice)
    RadioGroup radiogroupInvoice;
    @BindView(R.id.ed_invoice)
    ClearEditText edInvoice;
    @BindView(R.id.btn_sure)
    Button btnSure;
    private String mInVoiceContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        // Views must be bound before the title, text and listeners below touch them.
        ButterKnife.bind(this);
        initTitle(getResources().getString(R.string.invoice_information), R.mipmap.icon_back);
        mInVoiceContent = getIntent().getStringExtra("invoice_content");
        if (!TextUtils.isEmpty(mInVoiceContent)) {
            edInvoice.setText(mInVoiceContent);
        }
        radiogroupInvoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radiobutton_need_invoice) {
                    edInvoice.setEnabled(true);
                } else if (checkedId == R.id.radiobutton_inneed_invoice) {
                    edInvoice.setEnabled(false);
                    // Clearing the field means a later confirm posts an empty InvoiceEvent.
                    if (!TextUtils.isEmpty(edInvoice.getText())) {
                        edInvoice.setText("");
                    }
                }
            }
        });
        btnSure.setOnClickListener(mClick);
    }

    /**
     * 点击事件
     */
    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            switch (v.getId()) {
                case R.id.btn_sure:
                    // The emptiness checks use the raw text, so a field holding only "  " passes
                    // and the trim in the branch below posts "".
                    if (edInvoice.isEnabled() && TextUtils.isEmpty(edInvoice.getText())) {
                        DisplayUtil.showToast(getResources().getString(R.string.please_input_invoice_content_toast));
                    } else {
                        if (!TextUtils.isEmpty(edInvoice.getText())) {
                            // Posted before finish() so a subscriber receives the content as this
                            // screen closes.
                            EventBus.getDefault().post(new InvoiceEvent(edInvoice.getText().toString().trim()));
                        }else {
                            EventBus.getDefault().post(new InvoiceEvent(""));
                        }
                        finish();
                    }
                    break;

            }

        }
    };

    @Override
    public void onNavClick() {
        finish();
    }
}
