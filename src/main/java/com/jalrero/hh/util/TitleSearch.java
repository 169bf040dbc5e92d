/*
 * Binds the activity's title-bar search field and button. A click on the button, the keyboard's
 * search action or the Enter key each call the subclass's doSearch with the trimmed field text.
 */
package com.jalrero.hh.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrero.hh.R;

/**
 * 标题栏搜索框（et_component_search 与搜索按钮 image_search）：点搜索按钮或软键盘的搜索键时调用 doSearch(输入内容)
 */
public abstract class TitleSearch {
    public EditText et_component_search;
    public ImageView image_search;

    /**
     * @param search 打开页面时带来的关键字，不为空时作为搜索框的提示文字
     */
    public TitleSearch(Activity activity, String search) {
        et_component_search = (EditText) activity.findViewById(R.id.et_component_search);
        image_search = (ImageView) activity.findViewById(R.id.image_search);
        // The incoming keyword is set only as a hint, not as text. Submitting an untouched field
        // therefore searches "" rather than the hint.
        if (!TextUtils.isEmpty(search)) {
            et_component_search.setHint(search);
        }
        // Makes the keyboard's action key a search key, so the IME_ACTION_SEARCH check below is
        // reached.
        et_component_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_component_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter counts only on ACTION_DOWN, so a hardware key press that also sends
                // ACTION_UP searches only once.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    search();
                    return true;
                }
                return false;
            }
        });
        image_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void search() {
        doSearch(et_component_search.getText().toString().trim());
    }

    public abstract void doSearch(String content);
}
