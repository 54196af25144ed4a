/*
 * Makes two calls on the update class c, then initialises AppSettings with the application context
 * rather than the activity.
 */
package com.welvolio;

import com.welvolio.app.apps.AppSettings;
import com.umeng.update.c;

class UpdateCheckTask implements Runnable {

    final MainActivity activity;

    UpdateCheckTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        c.b(false);
        c.c(activity);
        AppSettings.init(activity.getApplicationContext());
    }
}
