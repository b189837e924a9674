/*
 * Keeps one process-wide stack of live activities, created on first use. Screens push themselves
 * when created and remove themselves when destroyed, and the finish methods walk the stack to
 * close some or all of them.
 */
package com.talnonia.service.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

/**
 * 应用内Activity栈
 */
public class ActivityStack {

    private static ActivityStack instance;

    /**
     * Oldest at the bottom and newest on top, since push appends to the end. The same activity may
     * appear more than once.
     */
    private Stack<Activity> activityStack = new Stack<>();

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    /**
     * 入栈 (BaseActivity.onCreate)
     */
    public void pushActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 移出已销毁的Activity (BaseActivity.onDestroy)
     */
    public void removeActivity(Activity activity) {
        // Removes the first equal entry, and does nothing if the activity is absent.
        activityStack.remove(activity);
    }

    /**
     * 移出并关闭指定Activity
     */
    public void popActivity(Activity activity) {
        if (activity != null) {
            // Removing before finish means the later onDestroy removal finds nothing left to take.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 关闭栈中除keepNames(类名)以外的所有Activity
     */
    public void finishActivities(String[] keepNames) {
        List<String> keep = Arrays.asList(keepNames);
        // Iterates a copy because popActivity removes from the stack; walking the stack itself
        // while removing would throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Matches the full class name, so a simple name such as "MainActivity" keeps nothing.
            if (!keep.contains(activity.getClass().getName())) {
                popActivity(activity);
            }
        }
    }

    /**
     * 关闭所有Activity
     */
    public void exitApplication() {
        while (!activityStack.isEmpty()) {
            // Each pass removes one entry, so the loop ends once the stack is empty.
            popActivity(activityStack.peek());
        }
    }
}
