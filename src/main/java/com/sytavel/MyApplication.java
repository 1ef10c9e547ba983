/*
 * Tracks the activities that must close together in one static list, which finishAllActivities
 * finishes and then empties. onCreate sets up the ImageLoader singleton with default settings once
 * per process, before any screen runs.
 */
package com.sytavel;

import android.app.Activity;
import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps the activities that must close together on exit and sets up the image
 * loader that the adapters use.
 */
public class MyApplication extends Application {

    /**
     * Static, so it is shared app-wide, and every activity added stays referenced until
     * finishAllActivities clears the list.
     */
    public static List<Activity> activityList = new ArrayList<>();

    public static void finishAllActivities() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        activityList.clear();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // ImageLoader must be initialized before its first display call, so this runs here, ahead
        // of every screen.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
