/*
 * A rising or falling sprite whose scale pulses between 0.1 and 2 while it moves each update by a
 * speed chosen at construction.
 */
package com.draverel.glitter;

import com.draverel.glitter.tools.GameObject;

public class Stars extends GameObject {

    boolean LIFE;

    public Stars(float x, float y) {
        super(x, y);
        position.x = x;
        position.y = y;
        // Speed range is read once here, e.g. speedMin 0.5 and speedMax 5 yield 0.5 to just under
        // 6 units per update.
        velocity.y = getRandom(Wallpaper.speedMin, Wallpaper.speedMax);
        LIFE = true;
    }

    public void update(float delta) {
        scale += (SCALE_SPEED) * delta;
        if (scale < 0.1f) {
            scale = 0.1f;
            SCALE_SPEED = 3;
        }
        if (scale > 2f) {
            scale = 2;
            SCALE_SPEED = -3;
        }
        // Flow 0 moves up and dies above the screen, 1 moves down and dies below zero; other
        // values leave the star still.
        switch (Wallpaper.flow) {
            case 0:
                position.y += velocity.y;
                if (position.y > App.FrustumHeight)
                    LIFE = false;
                break;

            case 1:
                position.y -= velocity.y;
                if (position.y < 0)
                    LIFE = false;
                break;
        }
    }

    public void updateTouchStars(float delta) {
        scale += SCALE_SPEED * delta;
        if (scale < 0.1f) {
            scale = 0.1f;
            SCALE_SPEED = 3;
        }
        if (scale > 2f) {
            scale = 2;
            SCALE_SPEED = -3;
        }
        position.y += velocity.y;
    }

    float getRandom(float min, float max) {
        return (float) (min + Math.random() * ((max - min) + 1));
    }

}
