/*
 * Starts the Launcher under Robolectric, stores a few settings, and drives App by calling the GL
 * callbacks of AndroidGraphics by hand. The tests click the launcher's buttons and read the
 * intents started, and check what the first frames loaded. They also swap App's renderer, shape
 * renderer or font, or a batch, for subclasses that record their calls in drawn, then compare that
 * list.
 */
package com.draverel.glitter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.*;

import javax.microedition.khronos.egl.*;
import javax.microedition.khronos.opengles.GL10;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.util.ReflectionHelpers;

import android.app.WallpaperManager;
import android.content.*;
import android.preference.PreferenceManager;
import android.view.*;

import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.*;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/** The Launcher, and App drawing frames from the stored settings in its preview. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    Launcher launcher;
    App app;
    final List<Object> drawn = new ArrayList<>();

    @Before
    public void start() {
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // These are stored after setup and before the first frame. readsTheStoredSettingsAtStart
        // finds them in Wallpaper, with fps left at 3, and alpha 80 turns up as a batch alpha of
        // .8.
        PreferenceManager.getDefaultSharedPreferences(launcher).edit().putString("image", "3").putString("star", "2")
                .putBoolean("displayFPS", true).putInt("particles", 30)
                .putInt("alpha", 80).commit();
        app = (App) launcher.getApplicationListener();
        frames(1);
    }

    /** As the GL thread on a device: the surface is created and sized (App.create), then frames. */
    static void draw(Graphics graphics, int frames) {
        AndroidGraphics android = (AndroidGraphics) graphics;
        // The GL object comes from the EGL's current context, since the surface callbacks each
        // take one.
        GL10 gl = (GL10) ((EGL10) EGLContext.getEGL()).eglGetCurrentContext().getGL();
        android.onSurfaceCreated(gl, null);
        // Sets a 480 by 800 surface, the size the assertions assume: a touch at y 200 ends up at y
        // 600.
        android.onSurfaceChanged(gl, 480, 800);
        for (int i = 0; i < frames; i++)
            android.onDrawFrame(gl);
    }

    private void frames(int count) {
        draw(launcher.getGraphics(), count);
    }

    /**
     * Returns the intent of the next started activity, or null if the click started none.
     */
    private Intent click(int id) {
        launcher.findViewById(id).performClick();
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void showsThePreviewWithItsStars() {
        assertSame(launcher.gameView, ((ViewGroup) launcher.findViewById(R.id.previewLayout)).getChildAt(0));
        // The 30 comes from the stored particles, and the first frame filled the list.
        assertEquals(30, app.update.starArrayList.size());
    }

    @Test
    public void setWallpaperOpensThePickerOnWallpaper() {
        Intent intent = click(R.id.setwallpaper);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        assertEquals(new ComponentName(launcher, Wallpaper.class),
                intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void moreAppsRateAndShareStartTheirIntents() {
        assertEquals("market://search?q=pub:TwoBit", click(R.id.morefree).getDataString());
        assertEquals("market://details?id=com.draverel.glitter", click(R.id.rate).getDataString());
        // Share starts a chooser, whose EXTRA_INTENT holds the ACTION_SEND.
        assertEquals(Intent.ACTION_SEND, ((Intent) click(R.id.share).getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void settingsStartsSettings() {
        assertEquals(Settings.class.getName(), click(R.id.settings).getComponent().getClassName());
    }

    @Test
    public void backClosesTheScreen() {
        launcher.onBackPressed();
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void loadsTheAtlasesAndTheFont() {
        for (TextureRegion[] type : Assets.stars)
            assertFalse(Arrays.asList(type).contains(null));
        assertFalse(Arrays.asList(Assets.bg0).contains(null));
        assertNotNull(Assets.font.getData().getGlyph('F'));
    }

    @Test
    public void readsTheStoredSettingsAtStart() {
        assertEquals(List.of(3, 2, 30, 3), List.of(Wallpaper.backgroundId, Wallpaper.starId, Wallpaper.particle,
                Wallpaper.fps));
    }

    private void touch(int action) {
        launcher.gameView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, 200, 0));
        frames(1);
    }

    @Test
    public void touchLeavesSparklesAtTheTouchedPoint() {
        touch(MotionEvent.ACTION_DOWN);
        TouchStars sparkle = app.update.touchStarsArrayList.get(0);
        // Y is flipped against the 800 pixel height, so 800 - 200 = 600, while x stays 100.
        assertEquals(List.of(100, 600), List.of(Math.round(sparkle.x), Math.round(sparkle.y)));
        touch(MotionEvent.ACTION_UP);
        // There is still only one after a frame following the release, so releasing stops new
        // sparkles and the first has not yet shrunk away.
        assertEquals(1, app.update.touchStarsArrayList.size());
    }

    @Test
    public void drawsThePictureOrTheGradient() {
        // Reads the private batcher field by reflection, so the recorded alpha is the one App set
        // on it.
        final SpriteBatch batch = ReflectionHelpers.getField(app, "batcher");
        app.render = new WallpaperRender(batch, app.update.starArrayList, app.update.touchStarsArrayList) {
            @Override
            public void renderBackground(TextureRegion region) {
                drawn.addAll(List.of(region, batch.getColor().a));
            }
        };
        // In libGDX's rect, col1 is the bottom-left corner and col3 the top-right, so these record
        // the bottom and top colours.
        app.shapeRenderer = new ShapeRenderer() {
            @Override
            public void rect(float x, float y, float w, float h, Color c1, Color c2, Color c3, Color c4) {
                drawn.addAll(List.of(c1, c3));
            }
        };
        frames(1);
        Wallpaper.bgColorOnOff = true;
        frames(1);
        // The first frame draws picture 3 at alpha .8. Once bgColorOnOff is set, the second frame
        // draws only the gradient, since nothing else is recorded.
        assertEquals(List.of(Assets.bg0[3], .8f, Wallpaper.gradientColor[0], Wallpaper.gradientColor[1]), drawn);
    }

    @Test
    public void drawsEachStarWithItsRegionPlaceAndScale() {
        SpriteBatch batch = new SpriteBatch() {
            @Override
            public void draw(TextureRegion region, float x, float y, float originX, float originY, float width,
                    float height, float scaleX, float scaleY, float rotation) {
                // WallpaperRender.draw passes half the region size as the origin, so x + originX
                // gives back the star's centre.
                drawn.add(List.of(region, x + originX, y + originY, scaleX, scaleY));
            }
        };
        Stars star = new Stars(100, 200);
        star.scale = 1.5f;
        WallpaperRender render = new WallpaperRender(batch, new ArrayList<>(List.of(star)),
                new ArrayList<>(List.of(new TouchStars(50, 60))));
        render.renderStars(2, 5);
        render.renderTouchStars(4, 6);
        assertEquals(List.of(List.of(Assets.stars[2][5], 100f, 200f, 1.5f, 1.5f),
                List.of(Assets.stars[4][6], 50f, 60f, 1f, 1f)), drawn);
    }

    @Test
    public void showsTheFpsTextWhenAsked() {
        Assets.font = new BitmapFont() {
            @Override
            public GlyphLayout draw(Batch batch, CharSequence text, float x, float y) {
                // Records only the first five characters, enough to tell the FPS text.
                drawn.add(text.toString().substring(0, 5));
                return null;
            }
        };
        frames(1);
        Wallpaper.displayFPS = false;
        frames(1);
        // Only the first frame, with displayFPS on from the stored settings, draws text.
        assertEquals(List.of("FPS: "), drawn);
    }

    @Test
    public void pausesForFpsMillisecondsAfterEachFrame() {
        Wallpaper.fps = 150;
        long start = System.nanoTime();
        frames(2);
        // Two frames at fps 150 must take at least 300 ms, 150 ms each.
        assertTrue(System.nanoTime() - start >= 300_000_000L);
    }
}
