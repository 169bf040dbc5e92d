package com.jalrero.hh.custom.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalrero.hh.R;
import com.jalrero.hh.bean.pro.ProductionSpe;
import com.jalrero.hh.bean.pro.Sku;
import com.jalrero.hh.custom.CustomGridView;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.Utils;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The spec and quantity picker of the product detail page, shown from the bottom of the screen as
 * soon as it is made. It shows the price, stock and spec name of the SKU in view, one grid of
 * values per spec (colour, size...) and the quantity (1 up to the stock).
 * When a value is chosen in every spec, the SKU of that combination is asked for
 * (URL_DIFF_PRO_SPECIFICATION with the chosen value ids, comma-separated, in the order of the
 * specs). The reply is a ProductionSpe as well: its price and sku become those in view.
 * "确定" hands the choice to the GridViewListener: the new SKU when the SKU changed, otherwise
 * null (only the quantity may have changed). Closing the dialog any other way changes nothing.
 */
public class ProSpecDialog extends Dialog {

    private Activity mActivity;
    private Dialog mLoadingDialog;
    private GridViewListener mListener;

    /**
     * The SKU the page showed when the dialog opened.
     */
    private Sku mStartSku;
    private int mProductId;
    /**
     * The specs and their values, from the spec list the dialog opened with.
     */
    private List<ProductionSpe.Spec> mSpecs;
    /**
     * The spec and SKU in view.
     */
    private ProductionSpe mSpe;
    private Sku mSku;
    private int mNum;
    /**
     * The chosen value id of each spec, in the order of mSpecs (null: none chosen).
     */
    private String[] mSelectedIds;

    private TextView mTvPrice;
    private TextView mTvStock;
    private TextView mTvSpecName;
    private TextView mTvNum;
    private SpecValueAdapter[] mAdapters;

    public ProSpecDialog(Activity activity, int buyNum, Dialog loadingDialog, ProductionSpe spe, Sku sku,
                         GridViewListener listener) {
        super(activity, R.style.CustomDialog);
        mActivity = activity;
        mLoadingDialog = loadingDialog;
        mListener = listener;
        mStartSku = sku;
        mProductId = spe.getProductId();
        mSpecs = spe.getSpecList();
        mSpe = spe;
        mSku = sku;
        // The quantity is at least 1.
        mNum = buyNum < 1 ? 1 : buyNum;
        // The selection must exist before initView, because the adapters read mSelectedIds.
        // updateSkuUI needs the text views made there, and show comes last.
        initSelection();
        initView();
        updateSkuUI();
        show();
    }

    private void initSelection() {
        // A null spec list gives no grids and an empty selection.
        int count = mSpecs == null ? 0 : mSpecs.size();
        mSelectedIds = new String[count];
        for (int i = 0; i < count; i++) {
            List<ProductionSpe.SpecValue> values = mSpecs.get(i).getSpecValues();
            if (values != null) {
                for (ProductionSpe.SpecValue value : values) {
                    // If several values are flagged selected, the last one wins.
                    if (value.isSelected()) {
                        mSelectedIds[i] = value.getSpecValId();
                    }
                }
            }
        }
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                mActivity.getResources().getDisplayMetrics());
    }

    private TextView newText(float sizeSp, int color) {
        TextView tv = new TextView(mActivity);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        tv.setTextColor(color);
        return tv;
    }

    private void initView() {
        int textColor = mActivity.getResources().getColor(R.color.color_one_level);
        int red = mActivity.getResources().getColor(R.color.color_red);

        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout content = new LinearLayout(mActivity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(dp(12), dp(12), dp(12), 0);
        root.addView(content);

        // Price, stock and spec name, with the close icon at the right.
        LinearLayout head = new LinearLayout(mActivity);
        head.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout headText = new LinearLayout(mActivity);
        headText.setOrientation(LinearLayout.VERTICAL);
        mTvPrice = newText(18, red);
        mTvStock = newText(13, textColor);
        mTvSpecName = newText(13, textColor);
        headText.addView(mTvPrice);
        headText.addView(mTvStock);
        headText.addView(mTvSpecName);
        head.addView(headText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ImageView close = new ImageView(mActivity);
        close.setImageResource(R.mipmap.close_icon);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        head.addView(close, new LinearLayout.LayoutParams(dp(24), dp(24)));
        content.addView(head);

        // One grid of values per spec.
        LinearLayout specLayout = new LinearLayout(mActivity);
        specLayout.setOrientation(LinearLayout.VERTICAL);
        int count = mSpecs == null ? 0 : mSpecs.size();
        mAdapters = new SpecValueAdapter[count];
        for (int i = 0; i < count; i++) {
            TextView title = newText(14, textColor);
            title.setText(mSpecs.get(i).getSpecNm());
            title.setPadding(0, dp(12), 0, dp(6));
            specLayout.addView(title);

            CustomGridView grid = new CustomGridView(mActivity);
            grid.setNumColumns(4);
            grid.setHorizontalSpacing(dp(8));
            grid.setVerticalSpacing(dp(8));
            grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            mAdapters[i] = new SpecValueAdapter(i, mSpecs.get(i).getSpecValues());
            grid.setAdapter(mAdapters[i]);
            specLayout.addView(grid);
        }
        // The spec list scrolls when it is taller than half the screen.
        ScrollView specScroll = new ScrollView(mActivity) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // AT_MOST lets a short list wrap its content while a long one scrolls. On a 1920
                // px tall screen the cap is 960 px.
                int maxHeight = getResources().getDisplayMetrics().heightPixels / 2;
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
            }
        };
        specScroll.addView(specLayout);
        content.addView(specScroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Quantity: "-", number, "+".
        LinearLayout numLayout = new LinearLayout(mActivity);
        numLayout.setOrientation(LinearLayout.HORIZONTAL);
        numLayout.setGravity(Gravity.CENTER_VERTICAL);
        numLayout.setPadding(0, dp(12), 0, dp(12));
        TextView numTitle = newText(14, textColor);
        numTitle.setText("购买数量");
        numLayout.addView(numTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView minus = newText(18, textColor);
        minus.setText("-");
        minus.setGravity(Gravity.CENTER);
        minus.setBackgroundResource(R.drawable.bg_rect_radius_shape_good_normal_tv);
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity never goes below 1.
                if (mNum > 1) {
                    mNum--;
                    mTvNum.setText(String.valueOf(mNum));
                }
            }
        });
        numLayout.addView(minus, new LinearLayout.LayoutParams(dp(32), dp(32)));
        mTvNum = newText(14, textColor);
        mTvNum.setGravity(Gravity.CENTER);
        mTvNum.setText(String.valueOf(mNum));
        numLayout.addView(mTvNum, new LinearLayout.LayoutParams(dp(48), dp(32)));
        TextView plus = newText(18, textColor);
        plus.setText("+");
        plus.setGravity(Gravity.CENTER);
        plus.setBackgroundResource(R.drawable.bg_rect_radius_shape_good_normal_tv);
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity is bounded by the stock of the SKU in view. Without a SKU, "+" only
                // shows the toast.
                if (mSku != null && mNum < mSku.getCurrentNum()) {
                    mNum++;
                    mTvNum.setText(String.valueOf(mNum));
                } else {
                    DisplayUtil.showToast("库存不足");
                }
            }
        });
        numLayout.addView(plus, new LinearLayout.LayoutParams(dp(32), dp(32)));
        content.addView(numLayout);

        TextView sure = newText(16, Color.WHITE);
        sure.setText(R.string.sure);
        sure.setGravity(Gravity.CENTER);
        sure.setBackgroundColor(red);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SKUs are compared by id. Any SKU counts as changed when the dialog opened with
                // none.
                boolean skuChanged = mSku != null && (mStartSku == null || mSku.getSkuId() != mStartSku.getSkuId());
                mListener.onGridSelect(mSpe, skuChanged ? mSku : null, mNum);
                dismiss();
            }
        });
        root.addView(sure, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
    }

    /**
     * Shows the price, stock and spec name of the SKU in view, and keeps the quantity within its
     * stock.
     */
    private void updateSkuUI() {
        // The price comes from mSpe, not mSku. An empty price shows the "¥" sign alone.
        mTvPrice.setText("¥" + (TextUtils.isEmpty(mSpe.getPrice()) ? "" : Utils.parseDecimalDouble2(mSpe.getPrice())));
        if (mSku != null) {
            mTvStock.setText("库存：" + mSku.getCurrentNum());
            mTvSpecName.setText("已选：" + mSku.getSpecNm());
            // The quantity is lowered to the stock only when stock is positive. A stock of 0
            // leaves the quantity as it is.
            if (mSku.getCurrentNum() > 0 && mNum > mSku.getCurrentNum()) {
                mNum = mSku.getCurrentNum();
            }
        }
        mTvNum.setText(String.valueOf(mNum));
    }

    private void onValueSelected(int specIndex, String specValId) {
        // A null id, or a tap on the value already chosen, makes no request.
        if (specValId == null || specValId.equals(mSelectedIds[specIndex])) {
            return;
        }
        // The former value is kept so that a failed request can restore it.
        final String previous = mSelectedIds[specIndex];
        mSelectedIds[specIndex] = specValId;
        // Redrawn at once so the new choice is highlighted before the reply comes.
        mAdapters[specIndex].notifyDataSetChanged();

        StringBuilder specvals = new StringBuilder();
        // For example, the chosen ids "12" then "7" give "12,7", always in the order of the specs.
        for (String id : mSelectedIds) {
            if (id == null) {
                // Not every spec chosen yet: no SKU to ask for.
                return;
            }
            if (specvals.length() > 0) {
                specvals.append(",");
            }
            specvals.append(id);
        }

        Map<String, String> params = RequestParamsFactory.getInstance().getDifProSpec(mProductId + "",
                specvals.toString());
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(URLManage.URL_DIFF_PRO_SPECIFICATION, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
                // A failed request restores the former value.
                undoSelection(specIndex, previous);
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                ProductionSpe spe = null;
                if (!TextUtils.isEmpty(response)) {
                    try {
                        // Malformed JSON leaves spe null, which is handled like a reply without a
                        // SKU.
                        spe = new Gson().fromJson(response, ProductionSpe.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (spe == null || spe.getSku() == null) {
                    undoSelection(specIndex, previous);
                    return;
                }
                // mSpe and mSku are replaced together, so the price and stock shown belong to one
                // reply.
                mSpe = spe;
                mSku = spe.getSku();
                updateSkuUI();
            }
        });
    }

    /**
     * No SKU for the combination: the spec goes back to its former value.
     */
    private void undoSelection(int specIndex, String previous) {
        DisplayUtil.showToast(R.string.failure_to_get_prospec);
        mSelectedIds[specIndex] = previous;
        mAdapters[specIndex].notifyDataSetChanged();
    }

    /**
     * The values of one spec, the chosen one drawn highlighted.
     */
    private class SpecValueAdapter extends BaseAdapter {

        private final int mSpecIndex;
        private final List<ProductionSpe.SpecValue> mValues;

        SpecValueAdapter(int specIndex, List<ProductionSpe.SpecValue> values) {
            mSpecIndex = specIndex;
            mValues = values;
        }

        @Override
        public int getCount() {
            return mValues == null ? 0 : mValues.size();
        }

        @Override
        public ProductionSpe.SpecValue getItem(int position) {
            // Called only for positions below getCount, so mValues is not null here.
            return mValues.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Views made here are always TextViews, so a recycled convertView can be cast.
            TextView tv = (TextView) convertView;
            if (tv == null) {
                tv = newText(13, Color.BLACK);
                tv.setGravity(Gravity.CENTER);
                tv.setSingleLine(true);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setPadding(dp(4), dp(6), dp(4), dp(6));
            }
            final ProductionSpe.SpecValue value = getItem(position);
            tv.setText(value.getSpecValNm());
            // The highlight compares the value's id with the chosen id of this spec.
            boolean selected = value.getSpecValId() != null && value.getSpecValId().equals(mSelectedIds[mSpecIndex]);
            tv.setBackgroundResource(selected ? R.drawable.bg_rect_radius_shape_good_press_tv
                    : R.drawable.bg_rect_radius_shape_good_normal_tv);
            tv.setTextColor(mActivity.getResources().getColor(selected ? R.color.color_red : R.color.color_one_level));
            // The listener is set again on every bind, so a recycled view acts on the value it
            // shows now.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onValueSelected(mSpecIndex, value.getSpecValId());
                }
            });
            return tv;
        }
    }

    public interface GridViewListener {
        /**
         * @param spec the spec in view (its price is the price of the SKU in view)
         * @param sku  the newly chosen SKU, or null when the SKU did not change
         * @param num  the chosen quantity
         */
        void onGridSelect(ProductionSpe spec, Sku sku, int num);
    }
}
