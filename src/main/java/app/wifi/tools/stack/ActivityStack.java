/*
 * Keeps a synchronized last-in-first-out record of activities, logging each push, pop and peek by
 * local class name; reading an empty stack returns null instead of throwing.
 */
package app.wifi.tools.stack;

import app.log.LogUtils;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
    public Stack<Activity> stack = new Stack<>();

    public synchronized Activity pop() {
        if (stack.size() == 0) {
            return null;
        }
        Activity activity = stack.pop();
        LogUtils.info("ActivityStack", "pop: " + activity.getLocalClassName());
        return activity;
    }

    public synchronized void push(Activity activity) {
        // Null is ignored, so the logging in pop and peek does not dereference a pushed null.
        if (activity == null) {
            return;
        }
        stack.push(activity);
        LogUtils.info("ActivityStack", "push: " + activity.getLocalClassName());
    }

    /**
     * Removes the first matching entry from anywhere in the stack, not only the top, without
     * logging; an absent activity leaves it unchanged.
     */
    public synchronized void remove(Activity activity) {
        stack.remove(activity);
    }

    public synchronized Activity peek() {
        if (stack.size() == 0) {
            return null;
        }
        Activity activity = stack.peek();
        LogUtils.info("ActivityStack", "getTop: " + activity.getLocalClassName());
        return activity;
    }
}
