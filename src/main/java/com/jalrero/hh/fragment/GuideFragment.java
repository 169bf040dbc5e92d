/*
 * Shows one page of a three-page intro sequence. newInstance stores an integer in the arguments,
 * and onCreateView reads it back to choose which of three images fills the page. Only page 3 shows
 * the button. Pressing it saves "isFirst", opens the login screen and finishes the host activity
 * with a slide transition.
 */
package com.jalrero.hh.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.login.LoginActivity;
import com.jalrero.hh.util.SPUtils;

/**
 * 内容摘要 引导页fragment
 */
public class GuideFragment extends Fragment {

    /** 底图*/
    ImageView mRelativeLayout;
    Button mButton;

    /**
     * Values 1, 2 and 3 each pick an image. Any other value leaves the image from the layout and
     * hides the button. The value travels in the arguments so it survives the fragment being
     * recreated.
     */
    public static GuideFragment newInstance(int flag) {

        Bundle args = new Bundle();
        args.putInt("flag", flag);
        GuideFragment activityFragment = new GuideFragment();
        activityFragment.setArguments(args);
        return activityFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflating with a null parent ignores the layout's own root layout_* attributes. The
        // fragment manager attaches the returned view to the container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.guidefragment, null);
        // 获取布局文件的引用
        mRelativeLayout = (ImageView) view.findViewById(R.id.image);
        mButton = (Button) view.findViewById(R.id.next_button);
        // 找到控件，并直接设值
        int resultType = getArguments().getInt("flag");

        if (resultType == 1) {
            mRelativeLayout.setImageResource(R.mipmap.index_00);
        }

        if (resultType == 2) {
            mRelativeLayout.setImageResource(R.mipmap.index_01);
        }

        if (resultType == 3) {
            mRelativeLayout.setImageResource(R.mipmap.index_02);
        }

        // The button appears only on the last page, so the sequence can be left only from page 3.
        if (resultType == 3) {
            mButton.setVisibility(View.VISIBLE);
        } else {
            mButton.setVisibility(View.GONE);
        }

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 记录我们不是第一次登录程序
                SPUtils.put(getActivity(), "isFirst", true);
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                // The transition override is called right after finish so the slide applies to
                // this switch of screens.
                getActivity().finish();
                // 享有界面切换动画的效果
                getActivity().overridePendingTransition(R.anim.in_left,
                        R.anim.out_right);
            }
        });
        return view;
    }

    /*
    * Fragment 停止时释放控件引用
    * */
    @Override
    public void onStop() {
        super.onStop();
        // After onStop these fields stay null until onCreateView runs again.
        mRelativeLayout = null;
        mButton         = null;
    }
}
