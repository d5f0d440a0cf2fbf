/*
 * Holds a moving object's position, velocity, scale (starting at 1) and scale speed.
 */
package com.draverel.glitter.tools;

import com.badlogic.gdx.math.Vector2;

public class GameObject {

    public final Vector2 position;
    public final Vector2 velocity = new Vector2();
    public float scale = 1;
    public float SCALE_SPEED;

    public GameObject(float x, float y) {
        position = new Vector2(x, y);
    }
}
