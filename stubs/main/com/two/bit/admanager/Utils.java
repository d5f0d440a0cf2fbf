// Stand-in for the ad library, which can't be had: the share and store intents, for real.
package com.two.bit.admanager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class Utils {

    private static final String STORE = "market://";

    public static void share(Activity activity, String appName) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, appName + ": " + STORE + "details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(send, appName));
    }

    public static void rateThisApp(Activity activity) {
        view(activity, "details?id=" + activity.getPackageName());
    }

    public static void moreapps(Activity activity, String publisher) {
        view(activity, "search?q=pub:" + publisher);
    }

    private static void view(Activity activity, String path) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE + path)));
    }
}
