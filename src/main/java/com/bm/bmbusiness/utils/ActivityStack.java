/*
 * Lazily created, process-wide registry of Activity objects. Activities are added without
 * duplicates and removed by identity, and finishActivities finishes every one still listed.
 */
package com.bm.bmbusiness.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的页面，finishActivities()全部关闭
 */
public class ActivityStack {

    private static ActivityStack instance;
    private final List<Activity> activities = new ArrayList<Activity>();

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivities() {
        // Looping over a copy means removeActivity calls made while activities finish cannot
        // change the list being looped over. The registry is already empty before the first
        // finish() runs.
        List<Activity> list = new ArrayList<Activity>(activities);
        activities.clear();
        for (Activity activity : list) {
            activity.finish();
        }
    }
}
