/*
 * Stores itself in a static field during onCreate and passes itself to Utils.init. Before onCreate
 * runs, getInstance returns null.
 */
package com.lanlevio.agp;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * The application; getInstance gives the running instance.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
    }
}
