/*
 * Answers hit tests for points, boxes and circles in world coordinates, using only static methods.
 * Each test returns as soon as it can: the point-in-box tests reject on the first edge the point
 * falls outside, and the circle tests compare a centre distance with a radius or a radius sum.
 * These distances come from msqrt, a short Newton iteration. Every method writes to the shared
 * static fields rather than locals, so each call overwrites the values left by the previous one.
 */
package com.bridanex.add;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

public class Collision {

    /**
     * Scratch values for the two circle tests. They hold the last call's offset and distance, not
     * anything lasting.
     */
    static float dx, dy;// Distance from Circle to Circle
    static float distance;
    static Circle circle = new Circle();
    static Rectangle rect = new Rectangle();
    
    /**
     * Working state of msqrt, kept static and reused on every call.
     */
    static float estimate, nextEstimate;
    static int iteration;
    
    /**
     * The bounds are strict on all four sides, so a point exactly on an edge counts as outside.
     * For a sprite at (10,10) of size 20, x=10 and x=30 give false and x=29.9 gives true.
     */
    public static boolean boxS(Sprite sprite, float x, float y) {// Point to Sprite
        if (x >= (sprite.getX() + sprite.getWidth())) {
            return false;
        }
        if (x <= sprite.getX()) {
            return false;
        }
        if (y >= (sprite.getY() + sprite.getHeight())) {
            return false;
        }
        if (y <= sprite.getY()) {
            return false;
        }
        return true;
    }
    /**
     * Same strict test as boxS, but the box is the texture's pixel size placed at (xt, yt).
     */
    public static boolean boxT(Texture texture, float xt, float yt, float x, float y) {// Point
                                                                                 // to
                                                                                 // Texture
                                                                                 // Position
        if (x >= (xt + texture.getWidth())) {
            return false;
        }
        if (x <= xt) {
            return false;
        }
        if (y >= (yt + texture.getHeight())) {
            return false;
        }
        if (y <= yt) {
            return false;
        }
        return true;
    }

    /**
     * The int overload keeps box edges whole, while the point stays a float. Edges are excluded
     * here too.
     */
    public static boolean box(int x, int y, int w, int h, float x1, float y1) {// Point
                                                                               // to
                                                                               // Box
                                                                               // (int)
        if (x1 >= (x + w)) {
            return false;
        }
        if (x1 <= x) {
            return false;
        }
        if (y1 >= (y + h)) {
            return false;
        }
        if (y1 <= y) {
            return false;
        }
        return true;
    }
    public static boolean box(float x, float y, float w, float h, float x1, float y1) {// Point
                                                                                       // to
                                                                                       // Box
                                                                                       // (float)
        if (x1 >= (x + w)) {
            return false;
        }
        if (x1 <= x) {
            return false;
        }
        if (y1 >= (y + h)) {
            return false;
        }
        if (y1 <= y) {
            return false;
        }
        return true;
    }

    /**
     * The distance test is inclusive, so a point exactly r2 away counts as inside. Because msqrt
     * is approximate, points very close to the rim may land on either side.
     */
    public static boolean pointToCircle(int x1, int y1, int x2, int y2, int r2) {// Point
                                                                                 // to
                                                                                 // Circle
        dx = (float) x2 - x1;
        dy = (float) y2 - y1;
        distance = msqrt(dx * dx + dy * dy);

        if (distance <= r2) {
            return true;
        }
        return false;
    }

    /**
     * Boxes are given as corner plus size. The comparisons use <= and >=, so boxes that only touch
     * along an edge or at a corner count as colliding, unlike the strict point tests above.
     */
    public static boolean boxToBox(int x1, int y1, int x1s, int y1s, int x2, int y2, int x2s, int y2s) {// Box
                                                                                                         // to
                                                                                                         // Box
        if (x2 <= (x1 + x1s) && (x2s + x2) >= x1) {
            if (y2 <= (y1 + y1s) && (y2s + y2) >= y1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Two circles overlap when their centre distance is at most r1 + r2. For example, centres 10
     * apart with radii 4 and 6 give 10 <= 10, which is true.
     */
    public static boolean circleToCircle(int x1, int y1, int r1, int x2, int y2, int r2) {// Circle
                                                                                          // to
                                                                                          // Circle
        dx = (float) x2 - x1;
        dy = (float) y2 - y1;
        distance = msqrt(dx * dx + dy * dy);

        if (distance <= r1 + r2) {
            return true;
        }
        return false;
    }

    public static boolean circleToBox(float x, float y, float w, float h, float x2, float y2, float r2) {// Circle
                                                                                                            // to
                                                                                                            // Box
        
        circle.x = x2;circle.y=y2;circle.radius=r2;
        // The static circle and rect are reused and refilled on each call, so no objects are
        // created per test. (x, y) is the box corner and (x2, y2) is the circle centre.
        rect.x = x;rect.y=y;rect.width=w;rect.height=h;
        
        if(Intersector.overlaps(circle, rect)){
            return true;
        }

        return false;
    }

    // Approximate square root (Newton's method, at most 7 steps)
    static float msqrt(float liczba) {
        // The start guess is liczba/100 rounded to a whole number, with a floor of 1. For 25, that
        // is 0.25, which rounds to 0 and then becomes 1.
        estimate = (liczba / 100.0f);
        estimate = Math.round(estimate);
        // a zero start value would divide by zero
        if (estimate < 1.0f) {
            estimate = 1.0f;
        }
        // Each step averages the guess with liczba/guess and stops once two guesses differ by less
        // than 0.01, or after 7 steps. For 25 the steps are 13, 7.46, 5.41, 5.02, 5.00002, about
        // 5.0, and the loop breaks on the sixth. Large inputs can use all 7 steps and return a
        // rough value.
        for (iteration = 0; iteration < 7; iteration++) {
            nextEstimate = (estimate + (liczba / estimate)) / 2.0f;
            if (Math.abs(nextEstimate - estimate) < 0.01f) {
                break;
            }
            estimate = nextEstimate;
        }
        // This returns the latest computed step, not estimate, so the value is one refinement past
        // the last stored guess.
        return (nextEstimate);
    }

}
