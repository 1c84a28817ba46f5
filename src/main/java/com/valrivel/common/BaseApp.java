package com.valrivel.common;

import android.app.Application;
import android.content.Context;

/**
 * Application base of the library: keeps the application context for code that has none of its
 * own (requests, network checks).
 */
public class BaseApp extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    /**
     * Null until the application's onCreate has run.
     */
    public static Context getContext() {
        return context;
    }
}
