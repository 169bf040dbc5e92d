/*
 * Shows complaints and suggestions as two SuggestListFragment lists in one container, switched by
 * two tab labels. A "新增" button opens AddSuggestActivity for whichever type is showing. showTab
 * keeps only the chosen list visible: it hides the other type's fragment, then adds the chosen one
 * the first time or shows it again later, finding both by the tag "suggest_" plus the type.
 * mCurrentType records the visible type, and the add button passes that value on.
 */
package com.jalrero.hh.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.fragment.mine.SuggestListFragment;

/**
 * 投诉建议：投诉（complainType "1"）与建议（"2"）两个列表，右上角新增
 */
public class MyComplaintProposalActivity extends BaseActivity {
    private static final String TYPE_COMPLAINT = "1";
    private static final String TYPE_SUGGEST = "2";

    @BindView(R.id.image_left)
    ImageView imageLeft;
    @BindView(R.id.navigation_title)
    TextView navigationTitle;
    @BindView(R.id.tvNavigationRight)
    TextView tvNavigationRight;
    @BindView(R.id.tv_tab_complaint)
    TextView tvTabComplaint;
    @BindView(R.id.tv_tab_suggest)
    TextView tvTabSuggest;

    /**
     * Null until the first showTab; afterwards "1" or "2", sent as the "type" extra to the add
     * screen.
     */
    private String mCurrentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_complaint_proposal);
        ButterKnife.bind(this);
        navigationTitle.setText("投诉建议");
        tvNavigationRight.setText("新增");
        imageLeft.setOnClickListener(mClick);
        tvNavigationRight.setOnClickListener(mClick);
        tvTabComplaint.setOnClickListener(mClick);
        tvTabSuggest.setOnClickListener(mClick);
        showTab(TYPE_COMPLAINT);
    }

    private void showTab(String type) {
        // Tapping the tab already shown returns here, so no empty transaction runs and the colours
        // are not redrawn.
        if (type.equals(mCurrentType)) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // "1" gives "2"; any other value gives "1".
        String other = TYPE_COMPLAINT.equals(type) ? TYPE_SUGGEST : TYPE_COMPLAINT;
        // Looked up by tag instead of kept in a field, so fragments the FragmentManager restored
        // after recreation are found again. After a restore mCurrentType is null, so showTab("1")
        // hides "suggest_2" and shows the existing "suggest_1".
        Fragment current = fm.findFragmentByTag("suggest_" + other);
        if (current != null) {
            ft.hide(current);
        }
        Fragment fragment = fm.findFragmentByTag("suggest_" + type);
        if (fragment == null) {
            // Built only the first time a type is shown; later visits show the same fragment, so
            // the list keeps its loaded state.
            ft.add(R.id.layout_suggest_content, SuggestListFragment.instance(type), "suggest_" + type);
        } else {
            ft.show(fragment);
        }
        ft.commit();
        mCurrentType = type;
        tvTabComplaint.setTextColor(getResources().getColor(TYPE_COMPLAINT.equals(type) ? R.color.color_red : R.color.dark));
        tvTabSuggest.setTextColor(getResources().getColor(TYPE_SUGGEST.equals(type) ? R.color.color_red : R.color.dark));
    }

    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            switch (v.getId()) {
                case R.id.image_left:
                    finish();
                    break;
                case R.id.tvNavigationRight:
                    Intent intent = new Intent(MyComplaintProposalActivity.this, AddSuggestActivity.class);
                    // Passes the open tab's type, so adding from the suggestion tab sends "2".
                    intent.putExtra("type", mCurrentType);
                    startActivity(intent);
                    break;
                case R.id.tv_tab_complaint:
                    showTab(TYPE_COMPLAINT);
                    break;
                case R.id.tv_tab_suggest:
                    showTab(TYPE_SUGGEST);
                    break;
            }
        }
    };
}
