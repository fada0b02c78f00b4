/*
 * Keeps live activities in one static stack: onCreate pushes, and onDestory removes the first
 * equal entry wherever it sits, leaving the stack unchanged if the activity is absent.
 */
package com.android.grrb.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity 栈：创建时入栈，销毁时出栈
 */
public class ActivityStashManager {
    private static final Stack<Activity> activityStack = new Stack<>();

    public static void onCreate(Activity activity) {
        activityStack.push(activity);
    }

    public static void onDestory(Activity activity) {
        activityStack.remove(activity);
    }
}
