/*
 * Lets the user pick one option in each filter group of the ScreenDictFacetRoot received under the
 * ScreenActivity.screening extra. An outer list shows one row per facet, each with a grid of its
 * ScreenCout options. Tapping an option marks it selected and deselects the rest of its group by
 * changing the beans in place. Confirming returns the edited root under the same key.
 */
package com.jalrero.hh.activity.home.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.activity.base.ScreenActivity;
import com.jalrero.hh.bean.pro.search.ScreenCout;
import com.jalrero.hh.bean.pro.search.ScreenDictFacet;
import com.jalrero.hh.bean.pro.search.ScreenDictFacetRoot;
import com.jalrero.hh.custom.OnClickListener;

import java.util.List;

/**
 * 筛选页：每个筛选条件（如品牌）一组选项，每组选一个，第一个“全部”表示不限。
 * 点“确定”把改好选中状态的同一个 ScreenDictFacetRoot 以 extra "screening" 带回（RESULT_OK）；返回则不带结果。
 */
public class ScreeningSelectActivity extends BaseActivity {

    private ScreenDictFacetRoot mScreenRoot;
    private List<ScreenDictFacet> mFacets;
    private FacetAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screening_select);
        initTitle(getString(R.string.screening_title), R.mipmap.icon_back);

        // The extra is required: getSerializableExtra gives null when it is absent, and the next
        // line then throws, as it does when getResult() is null.
        mScreenRoot = (ScreenDictFacetRoot) getIntent().getSerializableExtra(ScreenActivity.screening);
        // This list holds references into mScreenRoot, so changes made through it are what the
        // confirm button returns.
        mFacets = mScreenRoot.getResult().getDictFacets();

        ListView listView = (ListView) findViewById(R.id.listview);
        mAdapter = new FacetAdapter();
        listView.setAdapter(mAdapter);

        findViewById(R.id.btn_sure).setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                Intent data = new Intent();
                // The root is serialized into the result intent, so the caller receives a copy
                // holding the selections as they are at this moment.
                data.putExtra(ScreenActivity.screening, mScreenRoot);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    public void onNavClick() {
        finish();
    }

    /**
     * 选中一组里的第 index 项，同组其他项取消
     */
    private void select(List<ScreenCout> couts, int index) {
        // Example: tapping option 2 of four leaves only option 2 selected. Tapping it again keeps
        // it selected, so a group can never end up with nothing selected, only with another
        // option.
        for (int i = 0; i < couts.size(); i++) {
            couts.get(i).setSelected(i == index);
        }
        // Redraws the whole facet list, which rebuilds each row's grid from the updated beans.
        mAdapter.notifyDataSetChanged();
    }

    private class FacetAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // No facets gives an empty list, not an error.
            return mFacets == null ? 0 : mFacets.size();
        }

        @Override
        public ScreenDictFacet getItem(int position) {
            return mFacets.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are reused, but the grid adapter and the click listener are replaced on
                // every call, so a recycled row never keeps the previous facet's options.
                convertView = LayoutInflater.from(ScreeningSelectActivity.this).inflate(R.layout.item_screening_facet, parent, false);
            }
            final ScreenDictFacet facet = getItem(position);
            ((TextView) convertView.findViewById(R.id.tv_title)).setText(facet.getName());
            GridView gridView = (GridView) convertView.findViewById(R.id.grid_view);
            gridView.setAdapter(new CoutAdapter(facet.getCouts()));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // This position is the tapped option's index in the grid; it shadows the row
                    // position of getView.
                    select(facet.getCouts(), position);
                }
            });
            return convertView;
        }
    }

    /**
     * Grid adapter for one facet; it holds the facet's own option list, so a redraw shows the
     * selections select() made.
     */
    private class CoutAdapter extends BaseAdapter {
        private List<ScreenCout> mCouts;

        CoutAdapter(List<ScreenCout> couts) {
            mCouts = couts;
        }

        @Override
        public int getCount() {
            return mCouts == null ? 0 : mCouts.size();
        }

        @Override
        public ScreenCout getItem(int position) {
            return mCouts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(ScreeningSelectActivity.this).inflate(R.layout.item_search_hot, parent, false);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.tv_name);
            ScreenCout cout = getItem(position);
            textView.setText(cout.getName());
            // Both branches set the border and the text colour, so a recycled cell never keeps the
            // style of the option it showed before.
            if (cout.isSelected()) {
                textView.setBackgroundResource(R.drawable.text_red_border);
                textView.setTextColor(getResources().getColor(R.color.color_red));
            } else {
                textView.setBackgroundResource(R.drawable.text_gracy_border);
                textView.setTextColor(getResources().getColor(R.color.dark));
            }
            return convertView;
        }
    }
}
