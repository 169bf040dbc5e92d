package com.jalrero.hh.util;

import android.content.Context;

/**
 * 按名字取资源 id
 */
public class MResource {

    /**
     * 取资源 id，className 为资源类型（"id"、"layout"、"string"…），没有时返回 0
     */
    public static int getIdByName(Context context, String className, String name) {
        // The lookup is by name at runtime, so resources used only this way can be removed by
        // resource shrinking.
        return context.getResources().getIdentifier(name, className, context.getPackageName());
    }

    /**
     * 取 R.id 中名为 name 的 id
     */
    public static int getIdByName(Context context, String name) {
        return getIdByName(context, "id", name);
    }
}
