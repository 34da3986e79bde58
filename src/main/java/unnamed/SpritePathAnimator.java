/*
 * Moves a sprite along a fixed path of per-frame offsets, copied from the scene's frameOffsets, as
 * its animation advances. Each frame undoes the previous offset and applies the new one, so the
 * base position is kept and offsets never accumulate.
 */
package unnamed;

import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;

import java.util.HashMap;

// callback while character in motion (frame changes)
class SpritePathAnimator implements
        Animation.IAnimationCallback {
    final WallpaperLayer scene; // scene
    final Sprite sprite; // sprite being animated

    HashMap pathPoints; // points to animate sprite to
    int lastX;
    int lastY; // last desintation

    SpritePathAnimator(WallpaperLayer scene, Sprite sprite) {
        this.scene = scene;
        this.sprite = sprite;
        this.pathPoints = new HashMap();
        this.pathPoints.putAll(scene.frameOffsets);
    }

    @Override
    public void onAnimationFrameChanged(int animationId, int index) {
        // Map keys run from 1 to size. Example with 4 points: frame 0 maps to 1, and frame 3 gives
        // (3+1) % 4 = 0, which becomes 4.
        index = (index + 1) % pathPoints.size();
        index = index == 0 ? pathPoints.size() : index;
        Integer[] point = (Integer[]) pathPoints.get(index); // point to
        // animate
        // around

        sprite.setPosition(sprite.getPositionX() - lastX + point[0],
                sprite.getPositionY() - lastY + point[1]);

        lastX = point[0];
        lastY = point[1];
    }
    
    @Override
    public void onAnimationEnded(int animationId) {
        return;
    }
    
}
