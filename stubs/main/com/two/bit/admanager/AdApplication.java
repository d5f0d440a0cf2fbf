// Stand-in for the ad library, which can't be had: the application holding the one Admanager.
package com.two.bit.admanager;

import android.app.Application;

public class AdApplication extends Application {

    private final Admanager admanager = new Admanager();

    public Admanager getAdmanager() {
        return admanager;
    }
}
