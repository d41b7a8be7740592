/*
 * Application subclass whose onCreate only runs the framework's default startup.
 */
package com.renmerix.cricketscore.IS_activity;

import android.app.Application;

public class IS_appApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
