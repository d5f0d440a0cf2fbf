// Stand-in for the ad library, which can't be had: it shows no ad, and back closes the screen.
package com.two.bit.admanager;

import android.app.Activity;
import android.preference.PreferenceFragment;
import android.view.View;

public class Admanager {

    public void init_banner(Activity activity, View view, String bannerId) {
    }

    public void setPreferenceData(PreferenceFragment fragment, String key) {
    }

    public void loadAds(Activity activity, View view, String bannerId, String fullpageId) {
    }

    public void onBackPressedAds(Activity activity) {
        activity.finish();
    }
}
