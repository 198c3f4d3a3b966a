package com.ck.sellfish.utils;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: keeps the application context and sets up SharedPreferencesUtil.
 */
public class BaseApplication extends Application {
    private static Context context;

    public static Context getAppContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        SharedPreferencesUtil.getInstance().initSP();
    }
}
