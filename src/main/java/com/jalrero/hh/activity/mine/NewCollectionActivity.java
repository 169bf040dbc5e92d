/*
 * Shows the goods and shop collection fragments in one container, switched by two tab labels. On
 * the goods tab it also runs a select-and-delete mode by working directly on
 * ProCollectionFragment's public lists and id builder. The title button first switches to choosing
 * and redraws the list, then opens a confirm dialog that gathers the selected ids and hands them
 * to the fragment's presenter. leaveEditMode undoes choosing and runs on the back arrow and on a
 * tab switch, so the shop tab is never shown in mode 2. Both fragments are created in onCreate
 * before the first showTab.
 */
package com.jalrero.hh.activity.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.bean.mine.ProductCollectionBean;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.dialog.ConfimCancleChirld;
import com.jalrero.hh.fragment.mine.ProCollectionFragment;
import com.jalrero.hh.fragment.mine.ShopCollectionFragment;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.util.DiaLogUtil;
import com.jalrero.hh.util.DisplayUtil;

import java.util.Map;

/**
 * 我的收藏：商品与店铺两个标签。
 * The tab comes as the int extra "collection_type" (1 goods, 2 shops) from the mine page, or as
 * "flag"="pro" (goods) from the more-menu. On the goods tab the right title button switches
 * between browsing (mFlagCanclePro 1, "编辑") and choosing goods to delete (2, "删除").
 */
public class NewCollectionActivity extends BaseActivity {
    /**
     * These values match the "collection_type" extra; mCurrentTab holds 0 while neither tab is
     * shown.
     */
    private static final int TAB_PRO = 1;
    private static final int TAB_SHOP = 2;

    @BindView(R.id.image_left)
    ImageView imageLeft;
    @BindView(R.id.navigation_title)
    TextView navigationTitle;
    @BindView(R.id.tvNavigationRight)
    public TextView tvNavigationRight;
    @BindView(R.id.tv_tab_pro)
    TextView tvTabPro;
    @BindView(R.id.tv_tab_shop)
    TextView tvTabShop;

    public ProCollectionFragment mProCollectionFragment;
    public ShopCollectionFragment mShopCollectionFragment;
    /**
     * 1 browsing, 2 choosing goods to delete; the goods adapter draws its rows by it.
     */
    public int mFlagCanclePro = 1;

    /**
     * Starts at 0, so the first showTab call never returns early.
     */
    private int mCurrentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_collection);
        ButterKnife.bind(this);
        navigationTitle.setText("我的收藏");
        tvNavigationRight.setText(getString(R.string.edit));
        imageLeft.setOnClickListener(mClick);
        tvNavigationRight.setOnClickListener(mClick);
        tvTabPro.setOnClickListener(mClick);
        tvTabShop.setOnClickListener(mClick);

        // Fragments the system restored are reused, so the presenters' results reach them.
        FragmentManager fm = getSupportFragmentManager();
        // Matches the tags that showTab gives when it adds a fragment.
        mProCollectionFragment = (ProCollectionFragment) fm.findFragmentByTag("pro");
        if (mProCollectionFragment == null) {
            mProCollectionFragment = ProCollectionFragment.newInstance();
        }
        mShopCollectionFragment = (ShopCollectionFragment) fm.findFragmentByTag("shop");
        if (mShopCollectionFragment == null) {
            mShopCollectionFragment = ShopCollectionFragment.newInstance();
        }

        // Goods is the default when the extra is absent.
        int type = getIntent().getIntExtra("collection_type", TAB_PRO);
        // "flag"="pro" wins over any "collection_type".
        if ("pro".equals(getIntent().getStringExtra("flag"))) {
            type = TAB_PRO;
        }
        // Any value other than 2 falls back to goods; for example, 5 opens TAB_PRO.
        showTab(type == TAB_SHOP ? TAB_SHOP : TAB_PRO);
    }

    private void showTab(int tab) {
        // Tapping the active tab does nothing, so it does not leave choosing mode either.
        if (tab == mCurrentTab) {
            return;
        }
        // Resets choosing before the goods tab is hidden, so coming back shows plain rows and
        // "编辑".
        if (mFlagCanclePro == 2) {
            leaveEditMode();
        }
        mCurrentTab = tab;
        Fragment show = tab == TAB_PRO ? mProCollectionFragment : mShopCollectionFragment;
        Fragment hide = tab == TAB_PRO ? mShopCollectionFragment : mProCollectionFragment;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // On the first switch the hidden side may not be added yet. Starting on shops, a tap on
        // goods hides "shop" and adds the goods fragment under "pro".
        if (hide.isAdded()) {
            ft.hide(hide);
        }
        if (show.isAdded()) {
            ft.show(show);
        } else {
            ft.add(R.id.layout_collection_content, show, tab == TAB_PRO ? "pro" : "shop");
        }
        ft.commit();
        tvTabPro.setTextColor(getResources().getColor(tab == TAB_PRO ? R.color.color_red : R.color.dark));
        tvTabShop.setTextColor(getResources().getColor(tab == TAB_SHOP ? R.color.color_red : R.color.dark));
        // Only goods are deleted in batches; shops are removed one by one with a swipe.
        tvNavigationRight.setVisibility(tab == TAB_PRO ? View.VISIBLE : View.GONE);
    }

    /**
     * Redraws the goods rows (checkboxes shown or hidden) without loading them again.
     */
    private void refreshProList() {
        // getView is null before the fragment's view exists; then there is nothing to redraw.
        View view = mProCollectionFragment.getView();
        if (view != null) {
            // If the list or its adapter cannot be found, the redraw is skipped without error.
            RecyclerView list = (RecyclerView) view.findViewById(R.id.recycle_collections);
            if (list != null && list.getAdapter() != null) {
                list.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Resets the flag and the button text, clears every bean's selected flag, the selected list
     * and the joined ids, then redraws so the checkboxes go away.
     */
    private void leaveEditMode() {
        mFlagCanclePro = 1;
        tvNavigationRight.setText(getString(R.string.edit));
        for (ProductCollectionBean bean : mProCollectionFragment.mListCollections) {
            bean.setSelected(false);
        }
        mProCollectionFragment.mSelectedListCollections.clear();
        // TextUtils.isEmpty is also true for null, so a null builder is skipped. Clearing keeps
        // the same StringBuilder instance in the fragment.
        if (!TextUtils.isEmpty(mProCollectionFragment.mSbProCollections)) {
            mProCollectionFragment.mSbProCollections.delete(0, mProCollectionFragment.mSbProCollections.length());
        }
        mProCollectionFragment.mStrProCollection = "";
        refreshProList();
    }

    /**
     * The chosen goods' ids go out joined by ","; with none chosen only a toast shows.
     */
    private void deleteSelectedPros() {
        // Nothing is collected until the user confirms, so cancelling leaves the choices as they
        // are.
        Dialog dialog = DiaLogUtil.showConfimCancleDialog(this, getString(R.string.are_you_sure_delete_checked_collections), new ConfimCancleChirld() {
            @Override
            public void onConfim() {
                ProCollectionFragment fragment = mProCollectionFragment;
                // The selection and ids are rebuilt from scratch on each confirm, so ids from an
                // earlier attempt do not linger.
                fragment.mSelectedListCollections.clear();
                if (!TextUtils.isEmpty(fragment.mSbProCollections)) {
                    fragment.mSbProCollections.delete(0, fragment.mSbProCollections.length());
                }
                fragment.mStrProCollection = "";
                // Ids keep the order of mListCollections.
                for (ProductCollectionBean bean : fragment.mListCollections) {
                    if (bean.isSelected()) {
                        fragment.mSelectedListCollections.add(bean);
                    }
                }
                for (ProductCollectionBean bean : fragment.mSelectedListCollections) {
                    // Commas go only between ids: chosen products 12 and 40 give "12,40"; with
                    // none chosen the string stays "" and the toast shows.
                    if (fragment.mSbProCollections.length() > 0) {
                        fragment.mSbProCollections.append(",");
                    }
                    fragment.mSbProCollections.append(bean.getProductId());
                }
                fragment.mStrProCollection = fragment.mSbProCollections.toString();
                if (TextUtils.isEmpty(fragment.mStrProCollection)) {
                    DisplayUtil.showToast(getString(R.string.please_choose_pro));
                } else {
                    Map<String, String> params = RequestParamsFactory.getInstance().cancleProCollection(fragment.mStrProCollection);
                    // Sends the joined ids through the goods fragment's presenter to
                    // URL_CANCLE_COLLECTIONS.
                    fragment.mPresenter.deleteCollections(URLManage.URL_CANCLE_COLLECTIONS, params);
                }
            }
        });
        // Back or a tap outside closes the dialog with no request, and the checked rows stay
        // checked.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            switch (v.getId()) {
                case R.id.image_left:
                    // While choosing, the arrow only leaves that mode.
                    if (mFlagCanclePro == 2) {
                        leaveEditMode();
                    } else {
                        finish();
                    }
                    break;
                case R.id.tvNavigationRight:
                    // The first tap turns on choosing and redraws so the rows show checkboxes; the
                    // next tap asks to confirm the delete.
                    if (mFlagCanclePro == 1) {
                        mFlagCanclePro = 2;
                        tvNavigationRight.setText(getString(R.string.delete));
                        refreshProList();
                    } else {
                        deleteSelectedPros();
                    }
                    break;
                case R.id.tv_tab_pro:
                    showTab(TAB_PRO);
                    break;
                case R.id.tv_tab_shop:
                    showTab(TAB_SHOP);
                    break;
            }
        }
    };
}
