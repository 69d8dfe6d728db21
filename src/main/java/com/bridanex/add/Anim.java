/*
 * Wraps one Spine skeleton: it reads skeleton data from JSON with a texture atlas, places the
 * skeleton through its root bone, animates it and draws it with whichever batch setUp chose. There
 * are two ways to animate it: the manual path applies the current animation over the window from
 * lastTime to time, optionally blending animationMix on top. The state path drives an
 * AnimationState and its queued tracks. One of the constructors taking file names, loaded,
 * loadedNoOwnAtlas or noOwnAtlas must run before any method that touches skeleton or root.
 * getBounding must run before the collision checks, which work on the collected bboxes and reuse
 * shared scratch arrays.
 */
package com.bridanex.add;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonBounds;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.BoundingBoxAttachment;
import com.bridanex.drawline.SGame;

public class Anim
{
    // defines initial animation mix value
    float mix = 0;

    SGame game;
    SkeletonRenderer renderer;
    /**
     * Animation name compared by the completion listener added in stateAddListener; each call
     * replaces it for every listener.
     */
    String animName2;

    // defines texture
    public TextureAtlas atlas;

    // defines Skeleton
    public SkeletonData skeletonData;
    public Skeleton skeleton;
    public Bone root;

    /**
     * Result flag shared by the collision checks; each check resets it before looping.
     */
    boolean temp;
    /**
     * boxIndex and index are fields, not locals, reused as loop counters by getBounding and every
     * collision check.
     */
    int boxIndex;
    int index;
    Array <Slot> sloty;
    /**
     * Number of bounding boxes found by the last getBounding; while it is 0 the checks loop zero
     * times and return false.
     */
    int ileBox = 0;
    Slot slot;
    BoundingBoxAttachment bbox;

    // animation
    public Animation animation;
    public Animation animationMix;
    /**
     * time and lastTime bound the window passed to Animation.apply, so keyed values and events
     * between them are applied each frame.
     */
    public float time;
    float lastTime;
    public Array<Event> events = new Array<Event>();
    SpriteBatch spriteBatch;
    PolygonSpriteBatch polyBatch;
    String name;
    /**
     * 0 draws with spriteBatch and 1 with polyBatch, chosen by the setUp overload; any other value
     * draws nothing.
     */
    int type;

    /**
     * Set by the listener from stateAddListener when the watched animation completes, and reset by
     * each call to it.
     */
    public boolean isComplete;

    // state
    AnimationState state;
    AnimationStateData stateData;

    // bounds
    float[] polygon = new float[100];
    float[] polygon2 = new float[100];
    Intersector.MinimumTranslationVector minTrans = new Intersector.MinimumTranslationVector();
    SkeletonBounds bounds;

    // boundbox

    boundBox[] bboxes;
    /**
     * Keeps a bounding-box attachment with its slot, because world vertices can only be computed
     * through the slot's bone.
     */
    class boundBox
    {
        public BoundingBoxAttachment attachment;
        public Slot slot;
    }
    /**
     * Only sets up the renderer; loaded, loadedNoOwnAtlas or noOwnAtlas must follow before
     * anything uses the skeleton.
     */
    public Anim(SGame gam)
    {
        game = gam;
        renderer = new SkeletonRenderer<PolygonSpriteBatch>();
    }
    public Anim(SGame gam, String nameSkaleton, String nameAnimation, TextureAtlas atlasO)
    {
        game = gam;
        renderer = new SkeletonRenderer<PolygonSpriteBatch>();
        SkeletonJson json = new SkeletonJson(atlasO);
        skeletonData = json.readSkeletonData(Gdx.files.internal(nameSkaleton));
        // findAnimation returns null for an unknown name, and render, checkEnd and
        // getAnimationName would then fail.
        animation = skeletonData.findAnimation(nameAnimation);
        skeleton = new Skeleton(skeletonData);
        skeleton.setBonesToSetupPose();
        root = skeleton.getRootBone();

        // STATE PART

        stateData = new AnimationStateData(skeletonData);
        state = new AnimationState(stateData);

        // bounds
        bounds = new SkeletonBounds();
    }

    /**
     * setAnimation resets time to 0 before posing. setPosition and setScale each recompute the
     * world transform, so bounds are valid straight after this call.
     */
    public void initAnim(SpriteBatch sb, String name, int posX, int posY, float scaleX, float scaleY)
    {
        setUp(sb);
        setAnimation(name);
        pose();
        setPosition(posX, posY);
        setScale(scaleX,scaleY);
        setRotation(0);
        setTime(0);
    }
    public void initTime()
    {
        lastTime = 0;
        time = 0;
    }
    public void setTime(float tAnim)
    {
        lastTime = tAnim;
        time = tAnim;
    }
    /**
     * Starts renderBack from the last frame, e.g. a duration of 2 s sets both time and lastTime to
     * 2.
     */
    public void setTimeBack()
    {
        time = animation.getDuration();
        lastTime = time;
    }
    public void setUp(SpriteBatch sb)
    {
        this.spriteBatch = sb;
        type = 0;
    }
    public void setUp(PolygonSpriteBatch sb)
    {
        this.polyBatch = sb;
        type = 1;
    }
    public void setPosition(float x, float y)
    {
        root.setX(x);
        root.setY(y);
        // The world transform is recomputed here so that collision checks made before the next
        // render see the new position.
        skeleton.updateWorldTransform();

    }
    public void setRotation(float rotate)
    {
        // The world transform is not updated here; the rotation takes effect at the next render or
        // position change.
        root.setRotation(rotate);
    }
    public void setSkin(String name)
    {
        skeleton.setSkin(name);
    }

    public void setX(float x)
    {
        root.setX(x);
        skeleton.updateWorldTransform();
    }
    public void setY(float y)
    {
        root.setY(y);
        skeleton.updateWorldTransform();
    }

    public void hider(String whatHide)
    {
        // findSlot returns null for an unknown slot name, so the name must exist in the skeleton.
        skeleton.findSlot(whatHide).setAttachment(null);
    }
    public float getX()
    {
        return root.getX();
    }
    public float getY()
    {
        return root.getY();
    }
    public void setScale(float x, float y)
    {
        root.setScaleX(x);
        root.setScaleY(y);
        skeleton.updateWorldTransform();

    }

    /**
     * Only queues the atlas. Once the asset manager has finished loading, loaded fetches it by the
     * name stored here.
     */
    public void load(String n)
    {
        name = n;
        game.assetManager.load(name, TextureAtlas.class);
    }

    public void loaded(String nameSkaleton, String nameAnimation)
    {
        atlas = game.assetManager.get(name, TextureAtlas.class);

        SkeletonJson json = new SkeletonJson(atlas);
        skeletonData = json.readSkeletonData(Gdx.files.internal(nameSkaleton));
        animation = skeletonData.findAnimation(nameAnimation);
        skeleton = new Skeleton(skeletonData);
        skeleton.setBonesToSetupPose();
        root = skeleton.getRootBone();

        //STATE PART
        stateData = new AnimationStateData(skeletonData);
        state = new AnimationState(stateData);

        // bounds
        bounds = new SkeletonBounds();
    }
    /**
     * Same as loaded, but with an atlas passed in by the caller; the atlas field is left
     * untouched.
     */
    public void loadedNoOwnAtlas(String nameSkaleton, String nameAnimation, TextureAtlas atlasO)
    {
        SkeletonJson json = new SkeletonJson(atlasO);
        skeletonData = json.readSkeletonData(Gdx.files.internal(nameSkaleton));
        animation = skeletonData.findAnimation(nameAnimation);
        skeleton = new Skeleton(skeletonData);
        skeleton.setBonesToSetupPose();
        root = skeleton.getRootBone();

        //STATE PART
        stateData = new AnimationStateData(skeletonData);
        state = new AnimationState(stateData);

        // bounds
        bounds = new SkeletonBounds();

    }
    public void setAnimation(String nameAnimation)
    {
        animation = skeletonData.findAnimation(nameAnimation);
        setTime(0);
    }
    public void setAnimationState(String nameAnimation, boolean loop)
    {
        // Clearing track 0 first drops any entries queued with addAnimationState before the new
        // animation starts.
        state.clearTrack(0);
        state.setAnimation(0, nameAnimation, loop);
    }
    public void addAnimationState(String nameAnimation, boolean loop, float delay)
    {
        state.addAnimation(0, nameAnimation, loop, delay);
    }

    /**
     * The second animation is blended at 0.1 weight over the primary one, and time is reset so
     * both start together.
     */
    public void setAnimationMix(String nameAnimation)
    {
        animationMix = skeletonData.findAnimation(nameAnimation);
        mix = 0.1f;
        setTime(0);
    }
    public String getAnimationName()
    {
        return animation.getName();

    }
    public void setMix(float mixing)
    {
        mix = mixing;

    }
    /**
     * Builds a fresh skeleton and state from data that is already parsed, so several instances can
     * share one SkeletonData without reading the JSON again.
     */
    public void noOwnAtlas(SkeletonData data, String nameAnimation, TextureAtlas atlasO)
    {
        skeletonData = data;
        animation = skeletonData.findAnimation(nameAnimation);
        skeleton = new Skeleton(skeletonData);
        skeleton.setBonesToSetupPose();
        root = skeleton.getRootBone();

        //STATE PART
        stateData = new AnimationStateData(skeletonData);
        state = new AnimationState(stateData);

        // bounds
        bounds = new SkeletonBounds();
    }

    public void pose()
    {
        skeleton.setBonesToSetupPose();
    }
    /**
     * The primary animation is applied at full weight and animationMix over it at weight mix. The
     * world transform must be recomputed after both so the renderer draws the blended pose.
     */
    void renderA(boolean loop)
    {
        animation.apply(skeleton, lastTime, time, loop, events, 1, false, false);
        if (mix > 0)
            animationMix.apply(skeleton, lastTime, time, loop, events, mix, false, false);

        skeleton.updateWorldTransform();
        if(type == 0)renderer.draw(spriteBatch, skeleton);
        else if(type == 1)renderer.draw(polyBatch, skeleton);
    }

    //glowne
    public boolean render(float delta, boolean loop)
    {
        // Returns true once time reaches the duration, e.g. duration 1.0 with delta 0.25 returns
        // true on the fourth call. When looping, time keeps growing, so the result stays true
        // after the first cycle.
        lastTime = time;
        time += delta;
        renderA(loop);
        return time >= animation.getDuration();
    }
    //state
    public boolean renderState(float delta)
    {
        // time is advanced only for the return value, which compares it against the primary
        // animation field and not the state's current entry.
        lastTime = time;
        time += delta;
        state.update(delta);
        state.apply(skeleton);
        skeleton.updateWorldTransform();
         if(type == 0)renderer.draw(spriteBatch, skeleton);
        else if(type == 1)renderer.draw(polyBatch, skeleton);

        return time >= animation.getDuration();
    }
    public void stateClearListener()
    {
        state.clearListeners();
    }
    /**
     * Listeners accumulate until stateClearListener runs. The check compares animName2 with the
     * string form of the current entry on the completed track.
     */
    public void stateAddListener(String animName)
    {
        isComplete = false;
        animName2 = animName;
        state.addListener(
                new AnimationState.AnimationStateAdapter() {
                    public void complete(AnimationState.TrackEntry entry)
                    {
                        if(animName2.equals(state.getCurrent(entry.getTrackIndex()).toString()))isComplete = true;
                    }
                });
    }
    //czas
    public boolean renderTime(float delta)
    {
        // delta is taken as an absolute time, e.g. renderTime(0.5) shows the pose at 0.5 s
        // whatever the previous time was.
        time = delta;
        lastTime = time;
        renderA(false);
        return time >= animation.getDuration();
    }


    // plays the animation backwards
    public boolean renderBack(float delta, boolean loop)
    {
        // The pose is applied at the new, possibly negative, time before the end check. For
        // example, time 0.1 with delta 0.25 gives -0.15, which returns true and, when looping,
        // restarts at the duration.
        lastTime = time;
        time -= delta;
        renderA(loop);
        boolean end = false;
        if (time < 0){
            end = true;
            if(loop) setTimeBack();
        }
        return end;
    }

    public boolean checkEnd()
    {
        boolean end=false;
        // The comparison is strict, unlike render's, so a time exactly at the duration does not
        // count as the end here.
        if(time > animation.getDuration())end = true;
        return end;
    }
    public boolean checkEndBack()
    {
        boolean end=false;
        if(time < 0)end = true;
        return end;
    }

    /**
     * Two passes over the slots: the first counts the bounding boxes to size the array and the
     * second fills it. Only attachments present at call time are collected, and the class name
     * must match exactly.
     */
    public void getBounding()
    {
        sloty = skeleton.getSlots();
        boxIndex = 0;
        for (index = 0; index < sloty.size; index++) {
            if(sloty.get(index).getAttachment() != null)if(sloty.get(index).getAttachment().getClass().getName().equals("com.esotericsoftware.spine.attachments.BoundingBoxAttachment"))boxIndex++;
         }
        ileBox = boxIndex;
        bboxes = new boundBox[ileBox];
        //tablica boxow
        for (index = 0; index < ileBox; index++) {
            bboxes[index] = new boundBox();

        }
        boxIndex = 0;
        for (index = 0; index < sloty.size; index++) {
            if(sloty.get(index).getAttachment() != null)if(sloty.get(index).getAttachment().getClass().getName().equals("com.esotericsoftware.spine.attachments.BoundingBoxAttachment")){
                bboxes[boxIndex].attachment = (BoundingBoxAttachment) sloty.get(index).getAttachment();
                bboxes[boxIndex].slot = sloty.get(index);
                boxIndex++;
            }
          }
    }
    public int getNumberBound()
    {
        return ileBox;
    }
    public float[] getBoundVert(int boxNumber)
    {
        // The returned array is the shared polygon buffer, so the next vertex computation
        // overwrites it.
        bboxes[boxNumber].attachment.computeWorldVertices(bboxes[boxNumber].slot, polygon);
        return polygon;
    }
    public int getNumberVert(int boxNumber)
    {
        // The length of the local vertex array counts floats, two per vertex, which is the count
        // that Intersector expects.
        return bboxes[boxNumber].attachment.getVertices().length;
    }

    // collision between all own boxes and all other boxes
    public boolean checkColisionWithOtherAllBox(boundBox[] other, int otherSize)
    {
        // Every own box is tested against every box in other with no early exit; the result is
        // true if any pair overlaps.
        temp=false;
        for (index = 0; index < ileBox; index++) {
            for (boxIndex = 0; boxIndex < otherSize; boxIndex++) {
                bboxes[index].attachment.computeWorldVertices(bboxes[index].slot, polygon);
                other[boxIndex].attachment.computeWorldVertices(other[boxIndex].slot, polygon2);
                if (Intersector.overlapConvexPolygons(polygon, 0, bboxes[index].attachment.getVertices().length, polygon2, 0, other[boxIndex].attachment.getVertices().length, minTrans))temp = true;
            }
        }
        return temp;
    }
    // collision between own boxes and a given polygon
    public boolean checkColisionWithOther(float[] other, int otherSize)
    {
        // otherSize is the number of floats in other, e.g. 8 for a four-cornered polygon.
        temp=false;
        for (index = 0; index < ileBox; index++) {
            bboxes[index].attachment.computeWorldVertices(bboxes[index].slot, polygon);
            if (Intersector.overlapConvexPolygons(polygon, 0, bboxes[index].attachment.getVertices().length, other, 0, otherSize, minTrans))temp = true;
        }
        return temp;
    }

    public boolean checkIn(float x, float y)
    {
        // True if the point lies inside any collected box.
        temp =false;
        for (index = 0; index < ileBox; index++) {
            bboxes[index].attachment.computeWorldVertices(bboxes[index].slot, polygon);
            if (Intersector.isPointInPolygon(polygon, 0, bboxes[index].attachment.getVertices().length, x, y))temp = true;
        }
        return temp;

    }
    public String checkInName(float x, float y)
    {
        String type = "";
        // The skeleton's boxes are refreshed first; the cheap bounding-rectangle test guards the
        // per-polygon search. An empty string means nothing was hit.
        bounds.update(skeleton, true);

        if (bounds.aabbContainsPoint(x, y)) {
            BoundingBoxAttachment hit = bounds.containsPoint(x, y);
            if (hit != null)
            {
                type = hit.getName();
            }
        }

        return type;

    }
    public boolean checkIn(String box, float x, float y)
    {
        // The named slot must exist and currently hold a bounding-box attachment, or the lookup or
        // the cast fails.
        slot = skeleton.findSlot(box);
        bbox = (BoundingBoxAttachment)slot.getAttachment();
        bbox.computeWorldVertices(slot, polygon);
        return Intersector.isPointInPolygon(polygon, 0, bbox.getVertices().length, x, y);
    }
}
