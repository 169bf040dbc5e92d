/*
 * Builds one after-sale request from the order item passed in, the user's choices and optional
 * gallery pictures, and hands it to AfterSalesPresenter. onCreate asks the presenter for the
 * reasons, and the public upDataReason fills the group with them. On commit, validation either
 * submits at once or starts the upload, after which the presenter re-enters through
 * commitRefundWithNoPic. mReasons and mPicPaths are the shared state: radio ids map to mReasons
 * indices, and mPicPaths feeds the thumbnails, the upload and the image viewer.
 */
package com.jalrero.hh.activity.mine.order;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.bean.mine.order.OrderDetailBean;
import com.jalrero.hh.bean.mine.order.OrderListBean;
import com.jalrero.hh.bean.mine.order.OrderRefundReson;
import com.jalrero.hh.bean.mine.order.RefundOrderPicBean;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.glideconfig.GlideUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.presenter.mine.AfterSalesPresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.jalrero.hh.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 申请售后：一个订单商品的退货或换货申请（原因、说明、联系人、电话、最多 3 张图片）。
 * 有图片时先上传图片，AfterSalesPresenter 上传成功后带着图片地址回调 commitRefundWithNoPic。
 * extras: "OrderDetailBean"、"AppOrderItemVo"，以及服务器说能否退货/换货的 "returnStatus"、"exchangeStatus"。
 */
public class AfterSalesActivity extends BaseActivity {

    /**
     * 售后类型：与进度查询的两个 serviceType 相同，"1" 退货，"0" 换货
     */
    private static final String TYPE_RETURN = "1";
    private static final String TYPE_EXCHANGE = "0";
    /**
     * Checked when the add button is tapped, before the picker opens.
     */
    private static final int MAX_PICS = 3;
    /**
     * Request code matched in onActivityResult to recognise the gallery result.
     */
    private static final int REQUEST_PICK_PIC = 1;

    private AfterSalesPresenter mPresenter;
    private Dialog mLoadingDialog;
    private OrderDetailBean mOrderDetailBean;
    private OrderListBean.AppOrderItemVo mItem;
    /**
     * Index i holds the reason whose radio button has id i + 1; upDataReason replaces the whole
     * list.
     */
    private List<OrderRefundReson> mReasons = new ArrayList<OrderRefundReson>();
    /**
     * Kept as an ArrayList because putStringArrayListExtra needs that type when the list is passed
     * to ImageActivity; the same list is handed to the upload.
     */
    private ArrayList<String> mPicPaths = new ArrayList<String>();

    private RadioButton rbReturn;
    private RadioButton rbExchange;
    private RadioGroup rgReason;
    private EditText etDescription;
    private EditText etName;
    private EditText etTel;
    private LinearLayout layoutPics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sales);
        initTitle(getString(R.string.after_sales), R.mipmap.icon_back);
        mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        mPresenter = new AfterSalesPresenter(this, mLoadingDialog);
        // Both extras are required: mItem and mOrderDetailBean are dereferenced below without null
        // checks.
        mOrderDetailBean = (OrderDetailBean) getIntent().getSerializableExtra("OrderDetailBean");
        mItem = (OrderListBean.AppOrderItemVo) getIntent().getSerializableExtra("AppOrderItemVo");

        rbReturn = (RadioButton) findViewById(R.id.rb_return);
        rbExchange = (RadioButton) findViewById(R.id.rb_exchange);
        rgReason = (RadioGroup) findViewById(R.id.rg_reason);
        etDescription = (EditText) findViewById(R.id.et_description);
        etName = (EditText) findViewById(R.id.et_name);
        etTel = (EditText) findViewById(R.id.et_tel);
        layoutPics = (LinearLayout) findViewById(R.id.layout_pics);

        GlideUtils.loadWithoutAnimation(mItem.getImage(), (ImageView) findViewById(R.id.img_icon), R.mipmap.default_pic, R.mipmap.default_pic);
        ((TextView) findViewById(R.id.tv_name)).setText(mItem.getProductNm());
        ((TextView) findViewById(R.id.tv_number)).setText("×" + mItem.getQuantity());

        // 只能选服务器允许的售后类型
        rbReturn.setEnabled(getIntent().getBooleanExtra("returnStatus", true));
        rbExchange.setEnabled(getIntent().getBooleanExtra("exchangeStatus", true));
        // A missing flag counts as allowed. Return is preselected when both are enabled; with both
        // disabled nothing is checked and commit() refuses at its first test.
        if (rbReturn.isEnabled()) {
            rbReturn.setChecked(true);
        } else if (rbExchange.isEnabled()) {
            rbExchange.setChecked(true);
        }
        etName.setText(mOrderDetailBean.getReceiverNm());
        etTel.setText(mOrderDetailBean.getReceiverMobile());

        findViewById(R.id.img_add_pic).setOnClickListener(mClick);
        findViewById(R.id.btn_commit).setOnClickListener(mClick);
        // Until upDataReason runs, the group is empty and getReason returns null.
        mPresenter.getRefundReason(URLManage.URL_ORDER_REFUND_REASON, new HashMap<String, String>());
    }

    /**
     * 显示退货原因，默认选第一个
     */
    public void upDataReason(List<OrderRefundReson> list) {
        mReasons = list;
        rgReason.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            RadioButton radioButton = new RadioButton(this);
            // Ids start at 1 so that getReason can map an id back to its index by subtracting 1.
            // With three reasons the ids are 1, 2 and 3, and checked id 2 selects mReasons.get(1).
            radioButton.setId(i + 1);
            radioButton.setText(list.get(i).getProductReturnContent());
            rgReason.addView(radioButton);
        }
        // Selects the first reason; with an empty list no button has id 1, and getReason's bounds
        // check yields null.
        rgReason.check(1);
    }

    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            switch (v.getId()) {
                case R.id.img_add_pic:
                    if (mPicPaths.size() >= MAX_PICS) {
                        DisplayUtil.showToast(getString(R.string.after_sale_max_pics, MAX_PICS));
                    } else {
                        // Picks one image from the external media store; the result comes back
                        // under REQUEST_PICK_PIC.
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, REQUEST_PICK_PIC);
                    }
                    break;
                case R.id.btn_commit:
                    commit();
                    break;
            }
        }
    };

    private void commit() {
        // Checks run in this order: type, reason, name, phone. The first failure shows its toast
        // and stops the commit.
        if (!rbReturn.isChecked() && !rbExchange.isChecked()) {
            DisplayUtil.showToast(getString(R.string.after_sale_choose_type));
            return;
        }
        if (getReason() == null) {
            DisplayUtil.showToast(getString(R.string.after_sale_choose_reason));
            return;
        }
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            DisplayUtil.showToast(getString(R.string.please_input_name));
            return;
        }
        String tel = etTel.getText().toString().trim();
        if (TextUtils.isEmpty(tel) || !Utils.isMobileNO(tel)) {
            DisplayUtil.showToast(getString(R.string.please_input_phone));
            return;
        }
        // Without pictures the request goes out now with a null picture result; with pictures the
        // dialog is shown here and the submit waits for the upload to succeed.
        if (mPicPaths.isEmpty()) {
            commitRefundWithNoPic(null, false);
        } else {
            mLoadingDialog.show();
            mPresenter.upLoadPics(URLManage.URL_REFUND_COMMIT_PICS, mPicPaths);
        }
    }

    private OrderRefundReson getReason() {
        // An unchecked group returns -1, which gives index -2, and an id past the list gives an
        // index out of range; both return null.
        int index = rgReason.getCheckedRadioButtonId() - 1;
        return index >= 0 && index < mReasons.size() ? mReasons.get(index) : null;
    }

    /**
     * 提交售后申请；pic 是上传图片的结果（没有图片时为 null），notRefresh 为 true 时不再显示等待框
     */
    public void commitRefundWithNoPic(RefundOrderPicBean.ResultBean pic, boolean notRefresh) {
        // getReason is non-null here only because commit checked it first; calling this without a
        // checked reason throws NullPointerException.
        String applyText = getReason().getProductReturnContent();
        String description = etDescription.getText().toString().trim();
        if (!TextUtils.isEmpty(description)) {
            // For example, reason "Damaged" with description "box torn" gives "Damaged:box torn";
            // an empty description adds nothing.
            applyText += ":" + description;
        }
        // Goods are sent as "skuId,quantity", so sku 1024 with quantity 2 becomes "1024,2"; a
        // missing picture host or path is sent as an empty string.
        Map<String, String> params = RequestParamsFactory.getInstance().refundCommit(
                rbReturn.isChecked() ? TYPE_RETURN : TYPE_EXCHANGE,
                mOrderDetailBean.getOrderId() + "",
                etName.getText().toString().trim(),
                etTel.getText().toString().trim(),
                mItem.getSkuId() + "," + mItem.getQuantity(),
                applyText,
                pic == null || pic.getHost() == null ? "" : pic.getHost(),
                pic == null || pic.getPic() == null ? "" : pic.getPic());
        mPresenter.commitRefundWithNoPic(URLManage.URL_REFUND_COMMIT, params, notRefresh);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and results without a Uri.
        if (requestCode == REQUEST_PICK_PIC && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = getPath(data.getData());
            // A path that cannot be resolved is dropped without a message.
            if (!TextUtils.isEmpty(path)) {
                mPicPaths.add(path);
                showPics();
            }
        }
    }

    /**
     * 图库返回的 Uri 对应的文件路径
     */
    private String getPath(Uri uri) {
        // A file Uri already carries the path. Other Uris are looked up in MediaStore's DATA
        // column, which returns null when the cursor is null or has no row; the cursor is closed
        // once read.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * 已选图片的缩略图，点一张看大图
     */
    private void showPics() {
        // Rebuilds every thumbnail from mPicPaths, so calling this after each change keeps the row
        // in step with the list.
        layoutPics.removeAllViews();
        int size = getResources().getDimensionPixelSize(R.dimen.after_sale_pic_size);
        for (int i = 0; i < mPicPaths.size(); i++) {
            // Copied to a final local so that each click listener opens the viewer at its own
            // picture.
            final int position = i;
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.load(Uri.fromFile(new java.io.File(mPicPaths.get(i))), imageView, R.mipmap.default_pic, R.mipmap.default_pic);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void doClick(View v) {
                    Intent intent = new Intent(AfterSalesActivity.this, ImageActivity.class);
                    // The viewer receives the whole list plus the start index; tapping the second
                    // thumbnail sends position 1.
                    intent.putStringArrayListExtra("images", mPicPaths);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });
            layoutPics.addView(imageView);
        }
    }

    @Override
    public void onNavClick() {
        finish();
    }
}
