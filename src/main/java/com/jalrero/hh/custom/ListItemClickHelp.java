/*
 * Callback for a click on a child view inside a list item.
 */
package com.jalrero.hh.custom;

import android.view.View;

public interface ListItemClickHelp {
    /**
     * Implementers must accept all four arguments.
     */
    void onItemClick(View view, View v, int position, int which);//参数依次为，被点击的Item，被点击的Item中的组件，所处组的位置，所处列的位置
}
