/*
 * Runs App as an Android live wallpaper and keeps, in static fields, the settings the rest of the
 * program shares; WallpaperUpdate reads particle, flow, SCALE_SPEED and touchPoint from here on
 * every update.
 */
package com.draverel.glitter;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;

/**
 * The live wallpaper service running App, and the settings App draws from. Start values: App.initPrefs'
 * defaults, speed level 1.
 */
public class Wallpaper extends AndroidLiveWallpaperService {

    public static int backgroundId, starId = 1, starColorId, touchStarId, touchStarColorId, flow, fps = 3, particle = 50;
    public static boolean bgColorOnOff, parallax = true, displayFPS;
    public static float alpha = .5f, speedMin = 0.5f, speedMax = 5f, SCALE_SPEED = -3f;
    /**
     * A zero vector means no touch; any other value makes WallpaperUpdate add a sparkle there on
     * each update.
     */
    public static Vector3 touchPoint = new Vector3();
    public static Color[] gradientColor = {new Color(Color.NAVY), new Color(Color.PURPLE)};

    @Override
    public void onCreateApplication() {
        super.onCreateApplication();
        initialize(new App(this), new AndroidApplicationConfiguration());
    }
}
