package unnamed;

import com.wiyun.engine.actions.Action;

// picks and runs the next actions each time one stops
class BlinkActionCallback implements Action.Callback {
    final WallpaperLayer scene; // scene
    int mode;

    public BlinkActionCallback(WallpaperLayer scene, int mode) {
        this.scene = scene;
        this.mode = mode;
    }

    @Override
    public void onStart(int id) {
        return;
    }

    @Override
    public void onUpdate(int id, float delta) {
        return;
    }

    @Override
    public void onStop(int id) {
        // In mode 100, r is 0..5. Otherwise r is -1 two times in three and 100 one time in three.
        int r;
        if (this.mode == 100)
            r = (int) (Math.random() * 6);
        else if ((int) (Math.random() * 3) < 2)
            r = -1;
        else
            r = 100;

        // Keeps running while the sprite setting is on or the count remains. Each run uses up one count.
        if (scene.spriteMode || scene.defaultCount > 0) { // run selected action
            Action action = (Action) scene.makeMoveAction(r, 1).autoRelease();
            scene.sprite1.runAction(action);
            // Each particle node gets its own copy of the action rather than sharing it with its
            // sprite.
            scene.sprite1Particles.runAction(action.copy());
            action = (Action) scene.makeMoveAction(r, 2).autoRelease();
            scene.sprite2.runAction(action);
            scene.sprite2Particles.runAction(action.copy());

            scene.defaultCount--;
        } else { // remove all sprites once the flag is off and the count has run out
            // Once this branch is taken, no new actions start, so the blink chain ends here.
            scene.removeChild(scene.sprite1, false);
            scene.removeChild(scene.sprite1Particles, false);
            scene.removeChild(scene.sprite2, false);
            scene.removeChild(scene.sprite2Particles, false);
        }
    }

}
