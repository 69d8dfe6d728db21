/*
 * Runs the real SGame on libGDX's headless backend with a mocked GL20 that reports every shader as
 * compiled and linked. The rig also serves as Gdx.input, so tests script touches and keys frame by
 * frame. Preferences are files in a temp directory named by the process id, so a second Rig in the
 * same run reads what the first one saved unless fresh deletes it. A frame calls SGame.render and
 * then clears the one-frame input. Game points are turned into screen pixels through the game's
 * camera, so taps land on the same spots at any screen size.
 */
package com.bridanex.screens;

import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.*;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.ObjectMap;
import com.bridanex.add.Anim;
import com.bridanex.desktop.DesktopPlatform;
import com.bridanex.drawline.Add;
import com.bridanex.drawline.SGame;
import com.esotericsoftware.spine.SkeletonBounds;
import com.esotericsoftware.spine.attachments.BoundingBoxAttachment;
import java.io.File;
import java.nio.IntBuffer;
import java.util.function.BooleanSupplier;

/** Test rig: the real SGame on libGDX's headless backend, a mocked GL20, a 480x720 screen unless told, this scripted input. */
public class Rig extends MockInput {
    /**
     * The name carries the process id, so separate test runs do not share saved progress.
     */
    static final File PREFS = new File(System.getProperty("java.io.tmpdir"), "drawline-test-" + ProcessHandle.current().pid());
    static { PREFS.deleteOnExit(); new File(PREFS, "drawlineprogress").deleteOnExit(); }
    public boolean exited;
    /**
     * A spy: the real platform methods run and are recorded for verify, while getLanguage is
     * stubbed below.
     */
    public final Add add = spy(new DesktopPlatform());
    public final SGame game;
    /**
     * ids counts up, so each int returned by the GL mock is a new, non-zero handle.
     */
    int sx, sy, key = -1, ids;
    boolean down, just;
    InputProcessor processor;

    /** fresh: forget the saved progress first. */
    public Rig(boolean fresh, String lang) { this(fresh, lang, 480, 720); }

    public Rig(boolean fresh, String lang, int width, int height) {
        if (fresh) new File(PREFS, "drawlineprogress").delete();
        HeadlessApplicationConfiguration c = new HeadlessApplicationConfiguration();
        c.updatesPerSecond = -1; // no loop of its own: the test drives the frames
        // Creating the headless application sets Gdx.app and the other globals, which are then
        // overridden below. Its empty adapter does nothing, and the game is driven by frame().
        new HeadlessApplication(new ApplicationAdapter() {}, c) {
            final ObjectMap<String, Preferences> prefs = new ObjectMap<>();
            public Preferences getPreferences(String n) {
                if (!prefs.containsKey(n)) prefs.put(n, new HeadlessPreferences(Gdx.files.absolute(new File(PREFS, n).getPath())));
                return prefs.get(n);
            }
            // exit only records the call, so a test can assert on a back press from the main menu
            // and still go on.
            public void exit() { exited = true; }
        };
        // stubOnly keeps Mockito from recording the very many GL calls.
        Gdx.gl = Gdx.gl20 = mock(GL20.class, withSettings().stubOnly().defaultAnswer(i -> {
            String m = i.getMethod().getName();
            if (m.equals("glGetShaderiv") || m.equals("glGetProgramiv")) {
                // Writes to index 0 of the result buffer: 0 for the counts of active attributes
                // and uniforms, and 1 for every other query, such as compile and link status.
                int p = i.getArgument(1); // compiled and linked, no active attributes or uniforms to list
                ((IntBuffer) i.getArgument(2)).put(0, p == GL20.GL_ACTIVE_ATTRIBUTES || p == GL20.GL_ACTIVE_UNIFORMS ? 0 : 1);
            }
            if (m.equals("glCheckFramebufferStatus")) return GL20.GL_FRAMEBUFFER_COMPLETE;
            Class<?> r = i.getMethod().getReturnType();
            // glGetError returns 0, meaning no error. Other int calls return a new id, booleans
            // false, floats 0, Strings an empty string and all other types null.
            return r == int.class ? (m.equals("glGetError") ? 0 : ++ids) : r == boolean.class ? false
                    : r == float.class ? 0f : r == String.class ? "" : null;
        }));
        Gdx.gl30 = null;
        Gdx.graphics = new MockGraphics() {
            public int getWidth() { return width; }
            public int getHeight() { return height; }
            public int getBackBufferWidth() { return width; }
            public int getBackBufferHeight() { return height; }
        };
        Gdx.input = this;
        Gdx.audio = mock(Audio.class, RETURNS_MOCKS); // sounds and music that record their calls
        // doReturn stubs the spy without calling the real getLanguage.
        doReturn(lang).when(add).getLanguage();
        game = new SGame(add, false);
        game.create();
    }

    public Rig() { this(true, "en"); }

    public int getX() { return sx; }
    public int getY() { return sy; }
    public boolean isTouched() { return down; }
    public boolean justTouched() { return just; }
    public boolean isKeyJustPressed(int k) { return k == key; }
    public void setInputProcessor(InputProcessor p) { processor = p; }
    public InputProcessor getInputProcessor() { return processor; }

    /** One frame of about 1/60 s through SGame.render. */
    public void frame() {
        game.lastFrameTime = System.currentTimeMillis() - 17;
        game.render();
        // Cleared after the frame, so a touch-down edge or a key lasts for one frame only.
        just = false;
        key = -1;
    }

    public void until(BooleanSupplier done) {
        // Up to 3000 frames, about 51 s of game time at 17 ms each, then fails with "state not
        // reached".
        for (int n = 0; n < 3000 && !done.getAsBoolean(); n++) frame();
        assertTrue("state not reached", done.getAsBoolean());
    }

    /** Splash until the menu. */
    public Rig launch() {
        frame();
        until(() -> game.getScreen() == game.menuScreen);
        return this;
    }

    void at(float gx, float gy) {
        // project gives pixels with y counted up from the bottom, while input y counts down from
        // the top, so y is flipped.
        Vector3 v = game.cam.project(new Vector3(gx, gy, 0));
        sx = Math.round(v.x);
        sy = Math.round(Gdx.graphics.getHeight() - v.y);
    }

    /** Finger down at game point (gx, gy) for one frame. */
    public void press(float gx, float gy) { at(gx, gy); down = just = true; frame(); }
    public void move(float gx, float gy) { at(gx, gy); frame(); }
    public void release() { down = false; frame(); }

    /** Down, a gesture tap, up. */
    public void tap(float gx, float gy) {
        press(gx, gy);
        // The gesture tap comes from calling touchDown and touchUp on the registered processor
        // directly, between the polled down frame and up frame.
        getInputProcessor().touchDown(sx, sy, 0, 0);
        getInputProcessor().touchUp(sx, sy, 0, 0);
        release();
    }

    /**
     * The key is cleared after this frame, so each call is one press.
     */
    public void back() { key = Keys.BACK; frame(); }

    /** Taps the middle of the named bounding box of a skeleton as it stands now. */
    public void tap(Anim a, String box) {
        SkeletonBounds b = new SkeletonBounds();
        // Takes the boxes from the skeleton's current pose.
        b.update(a.skeleton, true);
        for (BoundingBoxAttachment bb : b.getBoundingBoxes()) if (bb.getName().equals(box)) {
            FloatArray p = b.getPolygon(bb);
            float x = 0, y = 0;
            for (int k = 0; k < p.size; k += 2) { x += p.get(k); y += p.get(k + 1); }
            // p holds x, y pairs, so p.size / 2 is the vertex count and x * 2 / p.size is the mean
            // x. A 4-corner box has 8 floats, for example.
            tap(x * 2 / p.size, y * 2 / p.size);
            return;
        }
        throw new AssertionError("no box " + box);
    }

    /** Waits for the skeleton's current animation to play out. */
    public void settle(Anim a) { until(() -> a.time >= a.animation.getDuration()); }
}
