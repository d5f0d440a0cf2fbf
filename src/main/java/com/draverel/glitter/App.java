/*
 * Runs the libGDX side of the wallpaper. create loads assets, builds a pixel-sized camera and the
 * update and render helpers, and copies stored preferences into static Wallpaper fields, which
 * Settings also writes. Each render call records the touch point, advances the stars, draws a
 * background image or a two-color gradient, then the stars and optional FPS text, and sleeps to
 * pace frames.
 */
package com.draverel.glitter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;

public class App implements ApplicationListener {

    private SpriteBatch batcher;
    public static final String SHARED_PREF_NAME = "glitterSettings";
    /**
     * Screen size in pixels, static so Stars can test whether a star has passed the top of the
     * screen.
     */
    public static float FrustumWidth, FrustumHeight;
    WallpaperUpdate update;
    OrthographicCamera camera;
    WallpaperRender render;
    SharedPreferences prefs;
    Context context;
    float gradientHeight, gradientY;
    ShapeRenderer shapeRenderer;
    float fpsCounter;

    public App(Context context) {
        this.context = context;
    }

    @Override
    public void create() {
        Assets.load();
        // Order matters: initCamera sets FrustumHeight before initBase derives the gradient from
        // it, and prefs must be assigned before initPrefs reads it.
        initCamera();
        initBase();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        initPrefs();
    }

    private void initPrefs() {
        // List preferences store their values as strings, so each is parsed, and a non-numeric
        // stored value throws NumberFormatException here.
        Wallpaper.backgroundId = Integer.parseInt(prefs.getString("image", "0"));
        Wallpaper.bgColorOnOff = prefs.getBoolean("colorOnOff", false);
        Wallpaper.parallax = prefs.getBoolean("parallax", true);

        Wallpaper.starId = Integer.parseInt(prefs.getString("star", "1"));
        Wallpaper.starColorId = Integer.parseInt(prefs.getString("starColor", "0"));

        Wallpaper.flow = Integer.parseInt(prefs.getString("flow", "0"));
        Wallpaper.fps = Integer.parseInt(prefs.getString("fps", "3"));

        Wallpaper.displayFPS = prefs.getBoolean("displayFPS", false);
        Wallpaper.particle = prefs.getInt("particles", 50);
        Wallpaper.alpha = prefs.getInt("alpha", 50) / 100f;

        Wallpaper.touchStarId = Integer.parseInt(prefs.getString("touchStar", "0"));
        Wallpaper.touchStarColorId = Integer.parseInt(prefs.getString("touchStarColor", "0"));

    }

    public void initCamera() {
        FrustumWidth = Gdx.graphics.getWidth();
        FrustumHeight = Gdx.graphics.getHeight();
        camera = new OrthographicCamera(FrustumWidth, FrustumHeight);
        // Centering the camera on half the frustum puts world (0,0) at the bottom-left corner, so
        // world units equal screen pixels.
        camera.position.set(FrustumWidth / 2, FrustumHeight / 2, 0f);
    }

    private void initBase() {
        batcher = new SpriteBatch();
        shapeRenderer = new ShapeRenderer();
        // On a 1920-pixel-high screen gradientY is about 1024 and gradientHeight about 2944, so
        // the gradient starts 1024 pixels below the screen and its top edge lands on the screen
        // top.
        gradientY = (FrustumHeight / 100) * 53.33f;
        gradientHeight = FrustumHeight + gradientY;
        update = new WallpaperUpdate();
        render = new WallpaperRender(batcher, update.starArrayList, update.touchStarsArrayList);
    }

    @Override
    public void render() {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        final float deltaTime = Gdx.graphics.getDeltaTime();
        if (Gdx.input.isTouched()) {
            // unproject rewrites the vector in place, from screen coordinates with y down into
            // world coordinates with y up.
            camera.unproject(Wallpaper.touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
        } else {
            Wallpaper.touchPoint.set(0, 0, 0);
        }
        batcher.enableBlending();
        update.updateStars(deltaTime);

        if (!Wallpaper.bgColorOnOff) {
            batcher.setColor(1, 1, 1, Wallpaper.alpha);
            render.renderBackground(Assets.bg0[Wallpaper.backgroundId]);
        } else if (Wallpaper.bgColorOnOff) {
            shapeRenderer.begin(ShapeType.Filled);
            shapeRenderer.setColor(Color.RED);
            // ShapeRenderer.rect takes corner colors counter-clockwise from bottom-left, so
            // gradientColor[0] is the bottom color and gradientColor[1] the top.
            shapeRenderer.rect(0, -gradientY, FrustumWidth, gradientHeight,
                    Wallpaper.gradientColor[0], Wallpaper.gradientColor[0],
                    Wallpaper.gradientColor[1], Wallpaper.gradientColor[1]);
            shapeRenderer.end();
        }
        camera.update();
        batcher.setProjectionMatrix(camera.combined);
        batcher.begin();
        batcher.setColor(Color.WHITE);

        render.renderStars(Wallpaper.starId, Wallpaper.starColorId);
        render.renderTouchStars(Wallpaper.touchStarId, Wallpaper.touchStarColorId);

        if (Wallpaper.displayFPS) {
            fpsCounter = Gdx.graphics.getFramesPerSecond();
            Assets.font.draw(batcher, "FPS: " + fpsCounter, 10, 80);
        }
        batcher.end();
        try {
            // Sleeps Wallpaper.fps milliseconds after every frame; with the reset value 30 each
            // frame takes at least 30 ms, capping output near 33 frames per second.
            Thread.sleep(Wallpaper.fps);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    float getRandom(float min, float max) {
        // Range is [min, max + 1), e.g. (0, 1) yields values from 0 up to just under 2.
        return (float) (min + Math.random() * ((max - min) + 1));
    }

    @Override
    public void dispose() {
        batcher.dispose();
        shapeRenderer.dispose();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void resize(int width, int height) {
    }
}
