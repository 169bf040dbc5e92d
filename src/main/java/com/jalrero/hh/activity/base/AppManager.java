/*
 * Keeps a process-wide stack of activities so that one activity, all activities of a class, or
 * every activity can be finished from anywhere. addActivity appends on creation. finishActivity
 * removes an activity and finishes it unless it is already finishing or being recreated.
 * finishAllActivity finishes everything and empties the stack. The stack is static and created on
 * first add, so each reader checks it for null.
 */
package com.jalrero.hh.activity.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 * BaseActivity 在 onCreate 时加入、在 onDestroy 时移除，栈顶是最近创建的 Activity。
 */
public class AppManager {

    /**
     * Created lazily by addActivity; null until the first activity arrives, which is why every
     * other method checks it.
     */
    private static Stack<Activity> activityStack;
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * 单一实例
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public Activity currentActivity() {
        if (activityStack == null || activityStack.isEmpty()) {
            return null;
        }
        // lastElement is the most recently added entry, because add appends to the end of the
        // underlying Vector.
        return activityStack.lastElement();
    }

    /**
     * 结束指定的Activity，并把它移出堆栈。
     * BaseActivity.onDestroy 也会调到这里：已在结束的不再 finish，因配置变化重建而销毁的也不 finish（否则会结束重建出的新页面）。
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            if (activityStack != null) {
                // Removal comes first, so the later onDestroy call back into this method finds
                // nothing to remove and sees isFinishing true, and does not finish again.
                activityStack.remove(activity);
            }
            if (!activity.isFinishing() && !activity.isChangingConfigurations()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        if (activityStack == null) {
            return;
        }
        // Matches are collected first and finished in a second loop, because finishActivity
        // removes from activityStack, and removing inside the for-each would throw
        // ConcurrentModificationException.
        List<Activity> toFinish = new ArrayList<Activity>();
        for (Activity activity : activityStack) {
            // Exact class equality: instances of subclasses of cls are left running.
            if (activity.getClass().equals(cls)) {
                toFinish.add(activity);
            }
        }
        for (Activity activity : toFinish) {
            finishActivity(activity);
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        if (activityStack == null) {
            return;
        }
        // Iterates over a copy, so removals from the stack during the loop cannot break the
        // iteration.
        List<Activity> all = new ArrayList<Activity>(activityStack);
        for (Activity activity : all) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Emptied here, so the later onDestroy calls have nothing left to remove.
        activityStack.clear();
    }
}
