package org.cocos2dx.lib;

import javax.microedition.khronos.opengles.GL10;

/**
 * Single-method callback that receives the GL10 handle when the surface changes.
 */
public interface Cocos2dxRendererCallback {
    /**
     * Called to tell surface changes.
     */
    void surfaceChanged(GL10 gl);
}
