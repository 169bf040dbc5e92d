/*
 * Opens a full-screen pager over the image paths in the "images" extra, starting at the "position"
 * extra, with a centered "current/total" counter. Each page loads its image through GlideUtils: a
 * path containing "http" is parsed as a URI, and any other path is loaded as a local file. Tapping
 * any page closes the activity.
 */
package com.jalrero.hh.activity.mine.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.custom.CustomViewPager;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.glideconfig.GlideUtils;

import java.io.File;
import java.util.List;

public class ImageActivity extends BaseActivity {
    @BindView(R.id.text_title_center)
    TextView textTitleCenter;
    /**
     * 图片文件路径
     */
    private String path;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.customViewPager)
    CustomViewPager customViewPager;
    @BindView(R.id.activity_image)
    RelativeLayout activityImage;
    /**
     * 点击关闭当前页面
     */
    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            finish();
        }
    };

    private List<String> mImageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        ButterKnife.bind(this);
        // The counter is 1-based, e.g. selecting position 0 of 4 images shows "1/4". Pages exist
        // only when mImageList is non-null, because getCount returns 0 otherwise.
        customViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                textTitleCenter.setText(String.valueOf(position + 1) + "/" + String.valueOf(mImageList.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setModel();
    }

    /**
     * 更新模型信息
     */
    public void setModel() {
        Intent intent = getIntent();
        // The start index defaults to 0. With position 2 and five images, the title starts as
        // "3/5" and the pager opens on the third page.
        int mCurrentPosition = intent.getIntExtra("position", 0);
        mImageList = intent.getStringArrayListExtra("images");
        // With no images the title keeps its layout text, and the pager shows no pages.
        if (mImageList != null && mImageList.size() > 0) {
            textTitleCenter.setText(String.valueOf(mCurrentPosition + 1) + "/" + String.valueOf(mImageList.size()));
        }

        MyAdapter mAdapter = new MyAdapter();
        customViewPager.setAdapter(mAdapter);
        // Called after setAdapter so that the pager already has pages to jump to.
        customViewPager.setCurrentItem(mCurrentPosition);
    }

    /**
     * 判断是否含有 HTTP 字符
     *
     * @param path 图片地址
     * @return true 代表有 false 代表无
     */
    public boolean isHttpUrl(String path) {
        boolean isHttp;
        // Matches "http" anywhere in the string, not only as a prefix.
        isHttp = (path.contains("http") || path.contains("https"));
        return isHttp;
    }

    class MyAdapter extends PagerAdapter {
        private LayoutInflater inflater;

        public MyAdapter() {
            inflater = LayoutInflater.from(ImageActivity.this);
        }

        @Override
        public int getCount() {
            // Returning 0 for a null list keeps the pager from requesting any pages.
            return mImageList != null ? mImageList.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            if (mImageList != null) {
                // With a null list, path keeps whatever value an earlier page left in it.
                path = mImageList.get(position);
            }

            // Both branches use default_hot as the placeholder and the error image. An empty path
            // leaves the ImageView blank.
            if (!TextUtils.isEmpty(path)) {
                if (isHttpUrl(path)) {
                    GlideUtils.load(Uri.parse(path), image, R.mipmap.default_hot, R.mipmap.default_hot);
                } else {
                    GlideUtils.load(Uri.fromFile(new File(path)), image, R.mipmap.default_hot,
                            R.mipmap.default_hot);
                }
            }

            // Every page closes the activity on tap, as the title bar's mClick handler does.
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void doClick(View v) {
                    finish();
                }
            });
            // The ImageView itself is returned as the page key, which is why isViewFromObject
            // compares by identity and destroyItem casts the key back to a View.
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
