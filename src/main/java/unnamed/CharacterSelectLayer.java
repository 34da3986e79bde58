/*
 * Shows a scrollable grid of body-part thumbnails over a photo frame and lets a tap assign one to
 * a slot of the wallpaper. The constructor takes the screen size, frame data and preferences from
 * the service's wallpaperLayer. It then builds the frame and a transparent container sprite
 * holding one thumbnail per "_1.png" frame of each body sheet. The touch begin, move and end
 * handlers drag the container vertically and dim the touched part. onSingleTapUp writes the choice
 * into the comma-separated preference, restarts that slot's body animation and pops the scene with
 * the transition set through setTransitionType; setSlotIndex must be called before the tap.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MotionEvent;

import cn.com.lw.ActiveWallpaperService;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.transitions.BottomSlideInTransition;
import com.wiyun.engine.transitions.CrossFadeTransition;
import com.wiyun.engine.transitions.JumpZoomTransition;
import com.wiyun.engine.transitions.PageTurn3DTransition;
import com.wiyun.engine.transitions.RadialCCWTransition;
import com.wiyun.engine.transitions.RightSlideInTransition;
import com.wiyun.engine.transitions.RightTopTilesShrinkOutTransition;
import com.wiyun.engine.transitions.RotateZoomTransition;
import com.wiyun.engine.transitions.SplitRowsTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.transitions.TurnOffTilesTransition;
import com.wiyun.engine.transitions.ZoomFlipAngularTransition;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// character selection layer
public class CharacterSelectLayer extends Layer {
    ActiveWallpaperService service;
    WYSize screenSize;
    int transitionType;
    /**
     * This index is used for both the comma-separated preference list and
     * wallpaperLayer.bodySprites; it defaults to 0.
     */
    int slotIndex; // slot # to set the character on
    List parts = new ArrayList(); // parts of current body
    float bodyStartY; // starting y-position of body in drag operation
    float touchStartY; // starting y-position of the touch in drag operation
    float dragLimitY; // limiting y-position in drag operation
    /**
     * 10000 means no part is being pressed.
     */
    int touchedIndex = 10000; // index of body part touched in drag operardion
    SharedPreferences prefs;
    
    Map bodyData; // data for the body parts
    Sprite bodySprite; // sprite the body parts are being drawn onto
    
    String[] bodyNames; // body entries; all but the last have a texture
    
    public CharacterSelectLayer(ActiveWallpaperService s) {
        super();

        service = s;
        screenSize = s.wallpaperLayer.windowSize;

        bodyData = s.wallpaperLayer.plistFrames;
        bodyNames = s.wallpaperLayer.plistNames;
        prefs = s.preferences;
        // Gestures deliver onSingleTapUp and touches deliver the wyTouches callbacks; the layer
        // needs both.
        setGestureEnabled(true);
        setTouchEnabled(true);

        addPhotoFrame();
        addBodyParts();

        // Clearing firstOpen means message 1 is sent only the first time the layer is built.
        if (s.firstOpen) { // notify the service on the first opening
            s.handler.sendEmptyMessage(1);
            s.firstOpen = false;
        }
        
    }

    // adds photo frame
    private void addPhotoFrame() {
        Sprite frame = (Sprite)
                (Sprite.make(Texture2D.makeJPG(
                        ResourceLookup.getResourceId(service.getPackageName(), "drawable", "photoframe"))).autoRelease());

        // Example: at a height of 1280 the frame is scaled by 1.6; at 800 or less it keeps its
        // natural size.
        frame.setPosition(screenSize.width / 2, screenSize.height / 2);
        if (screenSize.height > 800) {
            frame.setScale((float) (screenSize.height / 800.0));
        }
        addChild(frame);
    }

    // adds the body parts to the frame
    private void addBodyParts() {
        float partWidth = scaleByWidth(90.0f); // width of each part
        // Example at width 480: partWidth is 90 and firstPadding is (480 - 360) / 2 + 45 = 105, so
        // the four columns are centred at 105, 195, 285 and 375.
        float firstPadding = ((screenSize.width - 4 * partWidth)
                / 2 + partWidth / 2.0f);
        // Starts at -1 because it is incremented at the first part of every row of four, which
        // makes the first row 0.
        int yIndex = -1;

        // prepare body sprite to be manipulated by center pixel
        Texture2D bodyBase = (Texture2D) (Texture2D.makePNG(
                ResourceLookup.getResourceId(service.getPackageName(), "drawable", "zzbody0"))
                .autoRelease());
        // The container uses a screen-sized rect with alpha 0, so only its children show, and
        // moving it moves every thumbnail together.
        bodySprite = (Sprite) (Sprite.make(bodyBase, WYRect.make(0, 0, screenSize.width, screenSize.height)).autoRelease());
        bodySprite.setAlpha(0);
        bodySprite.setPosition(screenSize.width / 2, screenSize.height / 2);
        addChild(bodySprite);

        // totalIndex counts parts across all sheets and always equals the index of the part just
        // added to parts.
        for (int i = 0, totalIndex = 0; i < bodyNames.length - 1; i++) {

            // Sheet i is found by adding i to zzbody0's id, so the sheets need consecutive
            // resource ids; its frame list comes from bodyData under "body" + i.
            Texture2D t = (Texture2D) (Texture2D.makePNG(ResourceLookup.getResourceId(
                    service.getPackageName(), "drawable", "zzbody0") + i)
                    .autoRelease());
            t.setAntiAlias(true);
            // Rects are in 1024 pixel sheet units. A sheet that is 1024 on a side uses them as is;
            // otherwise each value is scaled by the sheet height over 1024, so x 200 on a 512
            // sheet becomes 100.
            boolean useRawFrames = (t.getWidth() == 1024 || t.getHeight() == 1024);
            String bodyPNGKey = "body" + i;
            List partInfos = (List) bodyData.get(bodyPNGKey); // frames of this body plist
            for (int j = 0; j < partInfos.size(); j++) {

                BodyPartInfo partInfo = (BodyPartInfo) partInfos.get(j);
                if (!partInfo.getName().endsWith("_1.png")) // only the frames ending in _1.png
                    continue;
                Integer[] rects = partInfo.getRects();
                if (useRawFrames) { // if texture is 1024 wide or high
                    parts.add(Sprite.make(t, WYRect.make(rects[0],
                            rects[1], rects[2], rects[3])));
                } else {
                    parts.add(Sprite.make(t, WYRect.make(
                            scaleForTexture(rects[0], t.getHeight()), // scale multipliers to fix texture sizing
                            scaleForTexture(rects[1], t.getHeight()),
                            scaleForTexture(rects[2], t.getHeight()),
                            scaleForTexture(rects[3], t.getHeight()))));
                }

                // Parts fill rows of four from the top, each row one partWidth lower than the
                // last.
                int baseIndex = totalIndex % 4;
                if (baseIndex == 0)
                    yIndex++;
                ((Sprite) parts.get(totalIndex)).setPosition(
                        firstPadding + baseIndex * partWidth,
                        screenSize.height - firstPadding
                                - yIndex * partWidth);

                // The scale fits the part into a square of partWidth minus scaleByWidth(10),
                // keeping its aspect ratio. Example: an 80 square and a 160 by 100 sprite give 0.5
                // and 0.8, so 0.5 is used.
                float xScale = (partWidth - scaleByWidth(10.0f))
                        / ((Sprite) parts.get(totalIndex)).getWidth();
                float yScale = (partWidth - scaleByWidth(10.0f))
                        / ((Sprite) parts.get(totalIndex)).getHeight();
                float minScale = xScale <= yScale ? xScale : yScale;
                ((Sprite) parts.get(totalIndex)).setScale(minScale);

                bodySprite.addChild((Node) parts.get(totalIndex)); // add child to
                // drawer sprite
                totalIndex++;
            }
        }
        // The last part sits in the lowest row; screen height minus its local Y becomes the upper
        // bound for the container's Y in wyTouchesMoved.
        dragLimitY = screenSize.height
                - ((Sprite) parts.get(parts.size() - 1)).getPositionY();
    }

    // scale facor (by width)
    public float scaleByWidth(float orig) {
        // Sizes are designed for a 480 wide screen; at 720 wide, 90 becomes 135.
        return (float) (screenSize.width * orig / 480.0);
    }

    // scale factor particular to texture
    public float scaleForTexture(float orig, float textureSize) {
        // Example: 200 on a 512 sheet gives 100.
        return (float) (orig * textureSize / 1024.0);
    }

    // create the transition for the layer
    public TransitionScene createTransition(int tranType) {
        // Values outside 0 to 10 leave ts null.
        TransitionScene ts = null;
        switch (tranType) {
            case 0:
                ts = (TransitionScene) BottomSlideInTransition.make(1.0f, null).autoRelease();
                break;
            case 1:
                ts = (TransitionScene) RightSlideInTransition.make(1.0f, null).autoRelease();
                break;
            case 2:
                ts = (TransitionScene) CrossFadeTransition.make(2.0f, null).autoRelease();
                break;
            case 3:
                ts = (TransitionScene) ZoomFlipAngularTransition.make(1.0f, null, false, 0.5f).autoRelease();
                break;
            case 4:
                ts = (TransitionScene) JumpZoomTransition.make(1.0f, null).autoRelease();
                break;
            case 5:
                ts = (TransitionScene) PageTurn3DTransition.make(1.0f, null).autoRelease();
                break;
            case 6:
                ts = (TransitionScene) RadialCCWTransition.make(1.0f, null).autoRelease();
                break;
            case 7:
                ts = (TransitionScene) RotateZoomTransition.make(1.0f, null).autoRelease();
                break;
            case 8:
                ts = (TransitionScene) RightTopTilesShrinkOutTransition.make(2.0f, null).autoRelease();
                break;
            case 9:
                ts = (TransitionScene) SplitRowsTransition.make(1.0f, null, 3).autoRelease();
                break;
            case 10:
                ts = (TransitionScene) TurnOffTilesTransition.make(1.0f, null).autoRelease();
                break;
        }
        return ts;
    }

    // exit layer, with transition
    public void exitWithTransition() {
        // transitionType is 0, the bottom slide-in, unless setTransitionType was called.
        Director.getInstance().popSceneWithTransition(createTransition(transitionType));
    }
    
    public void setTransitionType(int tt) {
        transitionType = tt;
    }

    public void setSlotIndex(int index) {
        slotIndex = index;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        if (service.wallpaperLayer.bodyAnimEnabled) {
            int plistNum = 0;
            WYPoint wgCoord = Director.getInstance().convertToGL(event.getX(), event.getY());
            for (int i = 0; i < parts.size(); i++) {
                if (((Sprite) parts.get(i)).getBoundingBoxRelativeToWorld()
                        .containsPoint(wgCoord)) {
                    // store preference
                    String bodyKey = service.getString(ResourceLookup.getResourceId(
                            service.getPackageName(), "string", "body_anim"));
                    // The default holds six entries, one per slot, and slotIndex must be below the
                    // stored list's length.
                    String bodySet = prefs.getString(bodyKey, "1,2,3,4,5,6");
                    String[] bodySets = bodySet.split(",");
                    // Part numbers are stored 1-based. Example: slot 2 and part index 7 turn
                    // "1,2,3,4,5,6" into "1,2,8,4,5,6".
                    bodySets[slotIndex] = String.valueOf(i + 1);
                    String result = bodySets[0];
                    for (int j = 1; j < bodySets.length; j++) {
                        result = result + "," + bodySets[j];
                    }
                    prefs.edit().putString(bodyKey, result).commit();

                    // restart the body animation using the new values
                    ((Sprite) service.wallpaperLayer.bodySprites.get(slotIndex)).stopAllActions();
                    // plistNum counts the entries of plistCounts that the part number exceeds,
                    // which picks the sheet offset from zzbody0. Example: counts {10, 20} and part
                    // 15 give 1, so zzbody0's id plus 1 is loaded.
                    for (int k = service.wallpaperLayer.plistCounts.length - 1; k >= 0; k--) {
                        if ((i + 1) > service.wallpaperLayer.plistCounts[k]) {
                            plistNum++;
                        }
                    }
                    Texture2D texture = (Texture2D) (Texture2D.makePNG(
                            ResourceLookup.getResourceId(service.getPackageName(), "drawable", "zzbody0") + plistNum)
                            .autoRelease());
                    texture.setAntiAlias(true);
                    ((Sprite) service.wallpaperLayer.bodySprites.get(slotIndex)).setTexture(texture);
                    ((Sprite) service.wallpaperLayer.bodySprites.get(slotIndex))
                            .setTextureRect(WYRect.make(0, 0, 0, 0));
                    // animateBody receives the 1-based part number, the slot and its sprite, after
                    // the old actions are stopped and the texture is swapped.
                    service.wallpaperLayer.animateBody(i + 1, slotIndex,
                            ((Sprite) service.wallpaperLayer.bodySprites
                                            .get(slotIndex)));
                    // The layer exits only on a hit; a tap outside every part leaves it open and
                    // the preference unchanged.
                    exitWithTransition();
                    break;
                }
            }
 
        } else {
            // With body animation off, any tap sends message 0 and leaves.
            service.handler.sendEmptyMessage(0);
            exitWithTransition();
        }
        return true;
    }

    @Override
    public boolean wyTouchesBegan(MotionEvent event) {
        WYPoint convertedTouch = Director.getInstance().convertToGL(event.getX(), event.getY());
        touchStartY = convertedTouch.y;
        bodyStartY = bodySprite.getPositionY();
        // If several parts overlap the touch, all are dimmed, but only the last is recorded and
        // restored on release.
        for (int i = 0; i < parts.size(); i++) {
            if (((Sprite) parts.get(i)).getBoundingBoxRelativeToWorld()
                    .containsPoint(convertedTouch)) {
                ((Sprite) parts.get(i)).setAlpha(100);
                touchedIndex = i;
            }
        }
        return true;
    }

    @Override
    public boolean wyTouchesEnded(MotionEvent event) {
        if (touchedIndex != 10000) {
            ((Sprite) parts.get(touchedIndex)).setAlpha(255);
            touchedIndex = 10000;
        }
        return true;
    }

    @Override
    public boolean wyTouchesMoved(MotionEvent event) {
        WYPoint convertedTouch = Director.getInstance().convertToGL(event.getX(), event.getY());

        float touchDifference = convertedTouch.y - touchStartY;
        // Moves that would put the container outside the range are ignored rather than clamped.
        // The start positions stay fixed, so the container follows again once the finger returns
        // within range. Example: height 800, start 400 and delta -50 give 350, below 400, so
        // nothing moves.
        if ((bodyStartY + touchDifference >= screenSize.height / 2)
                && (bodyStartY + touchDifference <= dragLimitY))
            bodySprite.setPosition(bodySprite.getPositionX(), (touchDifference + bodyStartY));
        return true;
    }
}
