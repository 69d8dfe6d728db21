/*
 * Launches the real game once for the class through the Rig and tests the shared BoardGame on
 * boards laid by hand into the cache's levelWork grid. Strokes are painted point by point and then
 * replayed frame by frame, as the check state does, until the replay ends or kills. The same class
 * also tests Collision's static checks at their edge values, the ends of Fade, PixelAnim and
 * ParticleSystem, an object pool and the text hit boxes. Board, grid and batch are shared by every
 * test, so empty() clears the grid, resets the line size to 4 and clears the board before each
 * one.
 */
package com.bridanex.objects;

import static com.bridanex.add.Collision.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.bridanex.add.Anim;
import com.bridanex.add.Bfonts;
import com.bridanex.add.Bfonts2;
import com.bridanex.add.Fade;
import com.bridanex.add.PixelAnim;
import com.bridanex.drawline.SGame;
import com.bridanex.particles.ParticleSystem;
import com.bridanex.screens.Rig;
import java.util.Arrays;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The rules that play rests on: BoardGame on crafted boards, Collision's edges, the ends of Fade, PixelAnim and ParticleSystem, the pools, text hit boxes. */
public class RulesTest {
    static SGame game;
    static SpriteBatch sb;
    BoardGame b;
    int[][] work;

    @BeforeClass
    public static void launch() {
        // Launched only once, because the splash must load every asset first; all tests then reuse
        // the same game, board and sprite batch.
        game = new Rig().launch().game;
        sb = game.spriteBatch;
    }

    @Before
    public void empty() {
        b = game.cache.boardGame;
        work = game.cache.levelWork;
        // levelWork is indexed [column][row], and 0 marks an empty tile.
        for (int[] column : work) Arrays.fill(column, 0);
        b.lineSize = 4;
        b.clearSet();
    }

    /** Lays an object's tile ids (w to a row, as in the sheet) with its top-left tile at column x, row y from the top. */
    void put(int[] ids, int w, int x, int y) {
        // Tile k goes to column x + k % w and row y + k / w. For example, a 3-wide object of 9 ids
        // put at (12, 10) fills columns 12 to 14 and rows 10 to 12. Each cell holds id + 1, so id
        // 0 is not read as empty.
        for (int k = 0; k < ids.length; k++) work[x + k % w][y + k / w] = ids[k] + 1;
    }

    /** Draws a stroke through the points, then replays it as the check state does; true when it killed. */
    boolean stroke(int... xy) {
        b.paint(xy[0], xy[1], true, true);
        for (int k = 2; k < xy.length; k += 2) b.paint(xy[k], xy[k + 1], false, true);
        // Repeating the last point with the last flag false ends the stroke and sets endPaint.
        b.paint(xy[xy.length - 2], xy[xy.length - 1], false, false);
        assertTrue(b.endPaint);
        // Rewinds the replay to the first stored point.
        b.storeI = 0;
        boolean dead = false, done = false;
        // Each pass renders one 0.02 s frame and advances the replay; restoreDraw returns true
        // once every point has been replayed. The 5000-frame cap stops a replay that never ends,
        // and the assert below then fails.
        for (int n = 0; n < 5000 && !done && !dead; n++) { // the check state leaves on a kill
            sb.begin();
            b.render(0.02f, 0, 1);
            done = b.restoreDraw(true);
            sb.end();
            dead |= b.dead;
        }
        assertTrue(done || dead);
        return dead;
    }

    @Test
    public void keyOpensLockAndLockWithoutKeyKills() {
        put(b.blKey1, 2, 3, 10);
        put(b.blLock, 3, 12, 10);
        // With 10-unit tiles, a stroke at y 205 runs through row 11, the middle row of objects put
        // at row 10, and crosses x 10 to 200, which is columns 1 to 20.
        assertFalse(stroke(10, 205, 200, 205));
        // The key opened the lock, so the lock's top-left tile was cleared from the grid.
        assertEquals(0, work[12][10]);
        empty();
        put(b.blLock, 3, 12, 10);
        assertTrue(stroke(10, 205, 200, 205));
    }

    @Test
    public void replayStopsAtThePointThatKills() {
        // A single tile with id 5 at column 12, row 11, which is in the stroke's path.
        put(new int[] {5}, 1, 12, 11);
        assertTrue(stroke(10, 205, 200, 205));
        assertEquals(116, b.getLast().x, 0); // the brush, radius 4.2, first reaches the tile's edge at x = 120 here
    }

    @Test
    public void buttonRemovesItsTeleportAndTeleportKills() {
        put(b.blButtonGreen, 3, 3, 10);
        put(b.blTeleGreen, 2, 12, 10);
        assertFalse(stroke(10, 205, 200, 205));
        // The green button removed the green teleport from the grid. A red teleport below is not
        // removed by it and kills.
        assertEquals(0, work[12][10]);
        empty();
        put(b.blButtonGreen, 3, 3, 10);
        put(b.blTeleRed, 2, 12, 10);
        assertTrue(stroke(10, 205, 200, 205));
    }

    @Test
    public void biggerAndSmallerChangeLineSize() {
        put(b.blBigger, 3, 10, 10);
        stroke(10, 205, 200, 205);
        // Bigger raises the line size from the 4 set in empty() to 6, and smaller lowers it to 2.
        assertEquals(6, b.lineSize);
        empty();
        put(b.blSmaller, 3, 10, 10);
        stroke(10, 205, 200, 205);
        assertEquals(2, b.lineSize);
    }

    @Test
    public void eachCoinCountsOnce() {
        put(b.blCoinBlue, 2, 3, 10);
        put(b.blCoinBrown, 2, 9, 10);
        put(b.blCoinGold, 2, 15, 10);
        // manyCoin(0) counts the coins laid on the board: three.
        b.manyCoin(0);
        assertEquals(3, b.manyCoins);
        // The stroke passes each coin twice, out and back at y 210, yet each coin is counted once.
        assertFalse(stroke(10, 210, 200, 210, 10, 210, 200, 210));
        assertEquals(3, b.grabbedCoins);
    }

    @Test
    public void strokeLeavingTheBoardIsClampedAndEnds() {
        b.paint(100, 100, true, true);
        // This point lies outside the board. It ends the stroke with no closing call, and the
        // stored point is clamped to (5, 315).
        b.paint(-20, 400, false, true);
        assertTrue(b.endPaint);
        Vector2 last = new Vector2(b.storePos[b.storeP - 1].x, b.storePos[b.storeP - 1].y);
        assertEquals(new Vector2(5, 315), last);
    }

    @Test
    public void collisionEdges() {
        Sprite s = new Sprite();
        s.setBounds(10, 10, 20, 20);
        // boxS excludes every edge: with bounds 10 to 30, x 10, x 30 and y 30 miss, while 11 and
        // 29 hit.
        assertFalse(boxS(s, 10, 15) || boxS(s, 30, 15) || boxS(s, 15, 30));
        assertTrue(boxS(s, 11, 15) && boxS(s, 29, 29));
        // box excludes the far edge: x 10 misses a box from 0 to 10, and x 9 hits.
        assertFalse(box(0, 0, 10, 10, 10, 5));
        assertTrue(box(0, 0, 10, 10, 9, 5));
        // Distance 5 with radius 5 counts as a hit, while (3, 5) at distance 5.83 does not. Boxes
        // that meet at the corner (10, 10) also hit.
        assertTrue(pointToCircle(0, 0, 3, 4, 5));
        assertFalse(pointToCircle(0, 0, 3, 5, 5));
        assertTrue(boxToBox(0, 0, 10, 10, 10, 10, 5, 5));
        assertFalse(boxToBox(0, 0, 10, 10, 11, 0, 5, 5));
        // Centres 5 apart with radii 2 and 3 touch, which counts; at 5.83 apart they miss.
        assertTrue(circleToCircle(0, 0, 2, 3, 4, 3));
        assertFalse(circleToCircle(0, 0, 2, 3, 5, 3));
        // For circleToBox, just touching does not count: a circle of radius 5 at x 15 only touches
        // the box edge at x 10 and misses, while at 14.9 it hits.
        assertFalse(circleToBox(0, 0, 10, 10, 15, 5, 5));
        assertTrue(circleToBox(0, 0, 10, 10, 14.9f, 5, 5));
    }

    @Test
    public void poolOfOneReusesItsSlotAndPoolSlotsPlayStates() {
        PixelObject one = new PixelObject(game, game.cache.atlas2, "dym", 7, 1, 0.05f);
        // A pool of one returns slot 0 on each start, because its only slot is reused.
        assertEquals(0, one.startOne(0, 0));
        assertEquals(0, one.startOne(0, 0));
        Anim slot = game.cache.points.defaultAnim[0].anim; // built through noOwnAtlas
        slot.setAnimationState("in", false);
        // A point far off the screen hits no box, so no name is returned.
        assertEquals("", slot.checkInName(-50, -50));
    }

    @Test
    public void textHitBoxesCoverTheTextDrawnDownFromY() {
        Bfonts.setScale(1);
        Bfonts2.setScale(1);
        sb.begin();
        Bfonts.render(sb, "PLAY", 0, 100, 240, "LEFT");
        Bfonts2.render(sb, "PLAY", 0, 100, 240, "LEFT");
        sb.end();
        // Text drawn at y 100 takes up the space below y: a box from y 96 to 99 hits it, and one
        // from 101 to 104 misses.
        assertTrue(Bfonts.overRect2Rect(1, 96, 3, 99) && Bfonts2.overRect2Rect(1, 96, 3, 99));
        assertFalse(Bfonts.overRect2Rect(1, 101, 3, 104) || Bfonts2.overRect2Rect(1, 101, 3, 104));
    }

    @Test
    public void fadeRenderEndsOnceThroughAndStays() {
        Fade f = game.fadeAnim;
        f.Init(sb, "ikolo");
        // Each step is a 3.5th of the animation, so three steps reach 3/3.5 and return false, and
        // the fourth passes the end and returns true.
        float step = f.fadeA.animation.getDuration() / 3.5f;
        assertTrue(step > 0);
        sb.begin();
        assertFalse(f.Render(step) || f.Render(step) || f.Render(step));
        assertTrue(f.Render(step));
        float t = f.fadeA.time;
        assertTrue(f.Render(step));
        sb.end();
        // After the end, Render keeps returning true and the time no longer advances.
        assertEquals(t, f.fadeA.time, 0);
    }

    @Test
    public void pixelAnimAndParticlesEnd() {
        PixelAnim p = game.cache.explosion; // 7 frames of 0.1 s
        sb.begin();
        for (boolean loop : new boolean[] {false, true}) {
            p.initialize(0, 0);
            p.looping = loop;
            // Six draws of 0.11 s reach 0.66 s, still inside the 0.7 s. The seventh reaches 0.77 s
            // and returns true. active stays true only when looping.
            for (int k = 0; k < 6; k++) assertFalse(p.draw(0.11f));
            assertTrue(p.draw(0.11f));
            assertEquals(loop, p.active);
        }
        ParticleSystem ps = game.cache.explodeParticle;
        ps.draw(9);
        ps.draw(9);
        Vector2 zero = new Vector2();
        ps.setParam(zero, zero, zero, 0.5f, zero, zero, zero, 0);
        ps.start(0);
        ps.draw(0.2f);
        ps.draw(0.2f);
        // With the 0.5 passed to setParam, the system is still active after 0.4 s and has ended by
        // 0.8 s.
        assertTrue(ps.active);
        ps.draw(0.2f);
        ps.draw(0.2f);
        sb.end();
        assertFalse(ps.active);
    }
}
