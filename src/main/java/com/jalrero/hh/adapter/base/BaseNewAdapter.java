package com.jalrero.hh.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the ListView/GridView adapters: keeps the context, an inflater and the shown list.
 * setList keeps the list it is given (no copy), so a caller that refills that list in place and
 * calls setList again sees the new rows. Subclasses write getView only.
 */
public abstract class BaseNewAdapter<T> extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> list = new ArrayList<T>();

    public BaseNewAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setList(List<T> list) {
        // The list is kept as given, with no copy; null is accepted.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as 0 rows, but getItem does not guard against null.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change whenever rows are added or removed.
        return position;
    }
}
