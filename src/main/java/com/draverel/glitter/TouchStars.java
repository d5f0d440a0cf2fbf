/*
 * Holds a position and a scale that shrinks by 0.5 per second; scaleStars clears life once the
 * scale drops below 0.1.
 */
package com.draverel.glitter;

public class TouchStars {

    float scale = 1;
    float SCALE_SPEED = -.5f;
    float x, y;
    boolean life;

    public TouchStars(float x, float y) {
        this.x = x;
        this.y = y;
        life = true;
    }

    public void scaleStars(float delta) {
        scale += SCALE_SPEED * delta;
        if (scale < 0.1f) {
            scale = 0.1f;
            SCALE_SPEED = 3;
            life = false;
        }
    }
}
