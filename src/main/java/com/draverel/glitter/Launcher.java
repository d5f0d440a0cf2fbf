/*
 * Launcher activity that shows a live preview of the wallpaper with buttons around it. onCreate
 * embeds a libGDX view running App inside previewLayout, routes each button set up by initButton
 * to onClick, and starts a banner through the application's ad manager; onClick dispatches by view
 * id to setting the wallpaper, opening Settings, or the rate, share and more-apps helpers in
 * Utils.
 */
package com.draverel.glitter;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.two.bit.admanager.AdApplication;
import com.two.bit.admanager.Admanager;
import com.two.bit.admanager.Utils;

public class Launcher extends AndroidApplication implements OnClickListener {

    Admanager admanager;
    View gameView;
    Button setWallpaper, moreFree, rateApp, settings, share, featured;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_launcher);
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        RelativeLayout layout = findViewById(R.id.previewLayout);
        // initializeForView starts the libGDX application for App and returns its view, which is
        // then added to the preview layout.
        gameView = initializeForView(new App(this), cfg);
        layout.addView(gameView);
        setWallpaper = initButton(R.id.setwallpaper);
        moreFree = initButton(R.id.morefree);
        rateApp = initButton(R.id.rate);
        settings = initButton(R.id.settings);
        share = initButton(R.id.share);
        // The cast throws ClassCastException unless the application object is an AdApplication.
        admanager = ((AdApplication) (getApplication())).getAdmanager();
        String admobBanner = getResources().getString(R.string.banner_id);
        admanager.init_banner(this, null, admobBanner);
    }

    private Button initButton(int id) {
        Button btn = findViewById(id);
        btn.setOnClickListener(this);
        return btn;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setwallpaper:
                setWallpaper(this);
                break;
            case R.id.morefree:
                Utils.moreapps(this, "TwoBit");
                break;
            case R.id.rate:
                Utils.rateThisApp(this);
                break;
            case R.id.settings:
                Intent intent = new Intent(this, Settings.class);
                startActivity(intent);
                break;
            case R.id.share:
                Utils.share(this, getResources().getString(R.string.app_name));
                break;
            default:
                break;
        }
    }

    public void setWallpaper(Activity activity) {
        Intent intent = new Intent();
        // On API 16 and up the intent names the Wallpaper class as the live wallpaper component so
        // the system opens its preview directly; older versions only offer the generic chooser, so
        // a toast tells the user which entry to pick.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
// API 16+
            intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            String pkg = Wallpaper.class.getPackage().getName();
            String cls = Wallpaper.class.getCanonicalName();
            // getCanonicalName gives the fully qualified class name that ComponentName expects.
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(pkg, cls));
        } else {
// API 15 and below
            intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
            Toast.makeText(activity, "Set " + activity.getResources().getString(R.string.app_name) + " Wallpaper", Toast.LENGTH_LONG).show();
        }
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public void onBackPressed() {
        String img_id = getResources().getString(R.string.fullpage_id);
        admanager.loadAds(this, null, null, img_id);
        // super.onBackPressed is never called, so whether the activity closes is left to
        // onBackPressedAds.
        admanager.onBackPressedAds(this);
    }

}
