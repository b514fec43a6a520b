// Stand-in for the app-wall SDK (a list of other games to promote). There is no ad network here:
// the titles are a list that starts empty and that a run may add to; the wall is a plain dialog.
package com.gamesapss18.appwall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AppWallConfig {

	public static final List<String> titles = new ArrayList<String>();
	// Nothing to set up without an ad network.
	public static void init(Context context, AppWallParams params) {
	}

	public static void IntentActivity(Activity activity) {
		new AlertDialog.Builder(activity).setTitle("App wall")
				.setItems(titles.toArray(new String[0]), null).show();
	}

	public static String getTitleNum(Context context) {
		return String.valueOf(titles.size());
	}
}
