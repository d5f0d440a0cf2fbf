/*
 * Runs the wallpaper service through the engine lifecycle and two frames. Then it checks the star
 * and sparkle rules of WallpaperUpdate directly, with a 480 by 800 frustum and fixed speeds.
 */
package com.draverel.glitter;

import static org.junit.Assert.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.util.ReflectionHelpers;

import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/** The wallpaper service, and the rules of its frames. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    final WallpaperUpdate update = new WallpaperUpdate();

    /**
     * The fields are static, so each test starts by setting them: 10 stars, speeds 2 to 7 and
     * scale speed -4.
     */
    @Before
    public void screen() {
        App.FrustumWidth = 480;
        App.FrustumHeight = 800;
        Wallpaper.particle = 10;
        Wallpaper.speedMin = 2;
        Wallpaper.speedMax = 7;
        Wallpaper.SCALE_SPEED = -4;
    }

    @Test
    public void runsAppAsTheWallpaperWithTheStoredSettings() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("particles", 20).putString("flow", "1").commit();
        Wallpaper wallpaper = Robolectric.buildService(Wallpaper.class).create().get();
        WallpaperService.Engine engine = wallpaper.onCreateEngine();
        SurfaceHolder holder = engine.getSurfaceHolder();
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, 0, 480, 800);
        // The engine's private visibility flag is set by reflection before the engine is told it
        // is visible.
        ReflectionHelpers.setField(engine, "mReportedVisible", true);
        engine.onVisibilityChanged(true);
        // Draws two frames with the launcher tests' helper on the wallpaper's own graphics.
        LauncherTest.draw(wallpaper.getLiveWallpaper().getGraphics(), 2);

        App app = (App) wallpaper.getLiveWallpaper().getApplicationListener();
        assertEquals(20, app.update.starArrayList.size());
        // With flow 1 the stars start at the top, so after two frames they lie between 400 and
        // 800.
        for (Stars star : app.update.starArrayList)
            assertTrue(star.position.y > 400 && star.position.y < 800);
    }

    @Test
    public void starsEnterAtTheEdgeThatFlowSetsAndMoveAway() {
        for (int flow = 0; flow < 2; flow++) {
            Wallpaper.flow = flow;
            update.starArrayList.clear();
            // The first call fills the list, and the second moves each star by its velocity.
            update.updateStars(0);
            update.updateStars(0);
            for (Stars star : update.starArrayList) {
                assertTrue(star.position.x >= 0 && star.position.x <= 480 && star.velocity.y >= 2 && star.velocity.y < 8);
                // Flow 0 expects y = vy and flow 1 expects 800 - vy, so with vy 3 that is 3 or
                // 797.
                assertEquals(flow * 800 + (1 - 2 * flow) * star.velocity.y, star.position.y, 1e-3);
                assertEquals(-4, star.SCALE_SPEED, 0);
            }
        }
    }

    @Test
    public void deadStarsLeaveAndAreReplaced() {
        Wallpaper.flow = 0;
        update.updateStars(0);
        Stars gone = update.starArrayList.get(0);
        // Placed at the top edge, where a rising star dies.
        gone.position.y = 800;
        update.updateStars(0);
        assertFalse(update.starArrayList.contains(gone));
        // The dead star was replaced, keeping the count at 10.
        assertEquals(10, update.starArrayList.size());
    }

    @Test
    public void sparklesAppearWhileTouchedAndEndWhenShrunk() {
        Wallpaper.touchPoint.set(100, 600, 0);
        update.updateStars(0.1f);
        Wallpaper.touchPoint.setZero();
        update.updateStars(0.1f);
        // Two steps of 0.1 leave scale .9, and the second call, with the touch cleared, adds no
        // sparkle.
        assertEquals(.9f, update.touchStarsArrayList.get(0).scale, 1e-6);
        assertEquals(1, update.touchStarsArrayList.size());
        update.updateStars(2);
        // A step of 2 ends the sparkle's life, so it is removed.
        assertTrue(update.touchStarsArrayList.isEmpty());
    }
}
