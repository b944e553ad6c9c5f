// Stand-in for the TuiA "Fox" ad SDK initialiser.
package com.selbevia.midunovel.view;

import android.app.Application;

public class FoxSDK {
    static Application application;

    public static void init(Application app) {
        application = app;
    }
}
