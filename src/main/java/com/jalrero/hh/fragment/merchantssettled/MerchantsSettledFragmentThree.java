/*
 * Inflates a layout with one home button that starts MainActivity, selects its home fragment when
 * an instance already exists, and finishes the hosting activity after a short delay. Views are
 * bound in onCreateView before the listener is attached, since btnHome has no value until
 * ButterKnife.bind runs.
 */
package com.jalrero.hh.fragment.merchantssettled;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.home.MainActivity;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.fragment.base.BaseFragment;

public class MerchantsSettledFragmentThree extends BaseFragment {

    /**
     * This uses the id btn_home, unlike the other two fragments in this package, so the layout
     * must declare that id.
     */
    @BindView(R.id.btn_home)
    Button btnHome;

    /**
     * Dispatches on the clicked view's id; the btn_home case is the only one.
     */
    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            switch (v.getId()) {
                case R.id.btn_home:
                    // BaseFragment supplies this startActivity overload that takes a Class instead
                    // of an Intent.
                    startActivity(MainActivity.class);
                    // The static MainActivity.instance field may be null, and the null check keeps
                    // the tab switch from running on a missing object.
                    if (MainActivity.instance != null) {
                        MainActivity.instance.selectedHomeFragment();
                    }
                    // close the host activity shortly after MainActivity has been started
                    Handler handler = new Handler();
                    // The finish call is posted to the UI thread's looper and runs after 200 ms.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getActivity().finish();

                        }
                    }, 200);
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_merchants_settled_fragment_three, container, false);
        ButterKnife.bind(this, view);
        btnHome.setOnClickListener(mClick);
        return view;
    }


}
