package com.blankj.utilcode.util;

import android.app.Application;

/**
 * Stand-in for utilcode's Utils (served only as an AAR): holds the application that the app
 * hands to init.
 */
public final class Utils {

    private static Application app;

    private Utils() {
    }

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }
}
