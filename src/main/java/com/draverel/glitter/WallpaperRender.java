/*
 * Draws a frame's pieces with the batch it is given: the background stretched over the whole
 * frustum, then each star and sparkle centred on its position and scaled about its centre.
 */
package com.draverel.glitter;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** Draws the background, the stars and the sparkles with the batch that App hands in. */
public class WallpaperRender {

    private final SpriteBatch batch;
    /**
     * Read here and never changed; in the tests these are WallpaperUpdate's own lists.
     */
    private final ArrayList<Stars> starArrayList;
    private final ArrayList<TouchStars> touchStarsArrayList;

    public WallpaperRender(SpriteBatch batch, ArrayList<Stars> starArrayList, ArrayList<TouchStars> touchStarsArrayList) {
        this.batch = batch;
        this.starArrayList = starArrayList;
        this.touchStarsArrayList = touchStarsArrayList;
    }

    /**
     * Opens and closes the batch itself, unlike renderStars and renderTouchStars, which need the
     * caller to have called begin.
     */
    public void renderBackground(TextureRegion region) {
        batch.begin();
        batch.draw(region, 0, 0, App.FrustumWidth, App.FrustumHeight);
        batch.end();
    }

    public void renderStars(int starId, int colorId) {
        for (Stars star : starArrayList)
            draw(Assets.stars[starId][colorId], star.position.x, star.position.y, star.scale);
    }

    public void renderTouchStars(int touchStarId, int colorId) {
        for (TouchStars touchStar : touchStarsArrayList)
            draw(Assets.stars[touchStarId][colorId], touchStar.x, touchStar.y, touchStar.scale);
    }

    private void draw(TextureRegion region, float x, float y, float scale) {
        float w = region.getRegionWidth(), h = region.getRegionHeight();
        // The origin is the region's centre, so a 20 by 20 region at (100, 200) has its corner at
        // (90, 190) and scales about (100, 200).
        batch.draw(region, x - w / 2, y - h / 2, w / 2, h / 2, w, h, scale, scale, 0);
    }
}
