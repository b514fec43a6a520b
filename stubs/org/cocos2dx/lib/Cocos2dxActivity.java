// Stand-in for the cocos2d-x engine's activity (GL surface, renderer and Lua VM are not here):
// a plain Activity with the one member the game's Java side calls.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

	// There is no GL thread here, so the runnable runs at once.
	public void runOnGLThread(Runnable runnable) {
		runnable.run();
	}
}
