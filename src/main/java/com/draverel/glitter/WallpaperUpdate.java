/*
 * Advances the stars and touch sparkles once per frame, dropping those whose life has ended,
 * topping the stars up to Wallpaper.particle and adding a sparkle while Wallpaper.touchPoint is
 * set.
 */
package com.draverel.glitter;

import java.util.ArrayList;
import java.util.Iterator;

import com.badlogic.gdx.math.MathUtils;

/** Moves the stars and sparkles each frame. */
public class WallpaperUpdate {

    public final ArrayList<Stars> starArrayList = new ArrayList<Stars>();
    public final ArrayList<TouchStars> touchStarsArrayList = new ArrayList<TouchStars>();

    public void updateStars(float delta) {
        Iterator<Stars> stars = starArrayList.iterator();
        while (stars.hasNext()) {
            Stars star = stars.next();
            star.update(delta);
            if (!star.LIFE)
                stars.remove();
        }
        // Rising stars (flow 0) enter at the bottom, falling ones at the top.
        while (starArrayList.size() < Wallpaper.particle) {
            // Any flow other than 1 starts stars at the bottom.
            Stars star = new Stars(MathUtils.random(App.FrustumWidth), Wallpaper.flow == 1 ? App.FrustumHeight : 0);
            star.SCALE_SPEED = Wallpaper.SCALE_SPEED;
            starArrayList.add(star);
        }
        // A touch at exactly (0, 0) adds nothing; a sparkle added here is shrunk in this same
        // call.
        if (!Wallpaper.touchPoint.isZero())
            touchStarsArrayList.add(new TouchStars(Wallpaper.touchPoint.x, Wallpaper.touchPoint.y));
        Iterator<TouchStars> touchStars = touchStarsArrayList.iterator();
        while (touchStars.hasNext()) {
            TouchStars touchStar = touchStars.next();
            touchStar.scaleStars(delta);
            if (!touchStar.life)
                touchStars.remove();
        }
    }
}
