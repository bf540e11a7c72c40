// Stand-in for the analytics plug-in's Application; the analytics and crash-report service is not rebuilt.
package com.nowheregames.sdanalytics;

import android.app.Application;
import android.util.Log;

public class ACRAApplication extends Application {
    public void initAnalytics() {
        Log.i("ACRAApplication", "analytics started");
    }
}
