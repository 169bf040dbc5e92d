/*
 * Installs an input filter on an EditText that rejects any edit leaving more than a given number
 * of digits after the first decimal point.
 */
package com.jalrero.hh.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * 输入框限制
 */
public class EditTextUtil {

    /**
     * 限制输入的小数位数：超过 accuracy 位小数的输入不被接受（布局中已有的过滤器保留）
     */
    public static void setEditTextAccuracys(Context context, final int accuracy, EditText editText) {
        // setFilters replaces the whole set, so the current filters are copied into a larger array
        // and the new one is appended at the end.
        InputFilter[] oldFilters = editText.getFilters();
        InputFilter[] filters = new InputFilter[oldFilters.length + 1];
        System.arraycopy(oldFilters, 0, filters, 0, oldFilters.length);
        filters[oldFilters.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Builds the text as it would look after the edit: dest up to the replaced range,
                // then the new source slice, then the rest of dest.
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                int point = result.indexOf(".");
                // Example with accuracy 2: typing "5" after "12.34" gives "12.345", which has 3
                // digits after the point and is rejected; "12.3" plus "4" is accepted.
                if (point >= 0 && result.length() - point - 1 > accuracy) {
                    // Returning the slice of dest that would have been replaced keeps the old text
                    // unchanged; returning null accepts the edit as typed.
                    return dest.subSequence(dstart, dend);
                }
                return null;
            }
        };
        editText.setFilters(filters);
    }
}
