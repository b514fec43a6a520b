// Stand-in for the app-wall SDK's parameters: the chained setters AppWall_SDK calls. Without an
// ad network there is nothing for them to set.
package com.gamesapss18.appwall;

public class AppWallParams {

	public AppWallParams setAutoSkip(boolean autoSkip) {
		return this;
	}

	public AppWallParams setTarget(int target) {
		return this;
	}
}
