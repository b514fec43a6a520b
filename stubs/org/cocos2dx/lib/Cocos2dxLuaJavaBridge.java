// Stand-in for the cocos2d-x engine's Java-to-Lua bridge: there is no Lua VM here, so a call is
// logged, to show that the game's callback was called and with what.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

	/**
	 * Returns 0 always; the engine's native version runs the Lua function.
	 */
	public static int callLuaFunctionWithString(int luaFunctionId, String value) {
		Log.i("Cocos2dxLuaJavaBridge", "callLuaFunctionWithString(" + luaFunctionId + ", \"" + value + "\")");
		return 0;
	}
}
