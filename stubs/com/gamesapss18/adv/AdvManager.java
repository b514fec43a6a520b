// Stand-in for the ad SDK's manager. There is no ad network here: an ad it shows is a plain
// Dialog on the activity it is handed, whose title names the kind of ad.
package com.gamesapss18.adv;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class AdvManager {

	private static AdvManager instance;

	private AdvConfigure configure = new AdvConfigure();
	private boolean advEnabled;
	private boolean interstitialLoaded;
	private boolean enterAdvExcuted;

	public static AdvManager getInstance() {
		if (instance == null)
			instance = new AdvManager();
		return instance;
	}

	public void init(Context context, AdvConfigure configure) {
		this.configure = configure;
		advEnabled = configure.advEnabled;
	}

	public void setAdvEnabled(boolean enabled) {
		advEnabled = enabled;
	}

	public void loadInterstitialAdv(Activity activity) {
		if (advEnabled)
			interstitialLoaded = true;
	}

	public boolean isInterstitialAdvLoaded() {
		return interstitialLoaded;
	}

	public boolean isEnterAdvExcuted() {
		return enterAdvExcuted;
	}

	public void showInterstitialAdv(Activity activity, boolean flag) {
		if (advEnabled && interstitialLoaded) {
			show(activity, "Interstitial ad", null);
			enterAdvExcuted = true;
			interstitialLoaded = configure.interstitialRepeatLoadAllowed;
		}
	}

	public void showRectAdvDialogSync(Activity activity, boolean flag) {
		if (advEnabled)
			show(activity, "Rect ad", null);
	}

	public boolean canShowRateDialog() {
		return configure.showRateAdv;
	}

	public void showRateDialog(Activity activity, Runnable done) {
		show(activity, "Rate", done);
	}

	public boolean showExitInterstitialAdv(Activity activity, Runnable done, boolean flag) {
		if (!advEnabled || !interstitialLoaded)
			return false;
		show(activity, "Exit interstitial ad", done);
		return true;
	}

	private void show(Activity activity, String title, final Runnable done) {
		Dialog dialog = new Dialog(activity);
		dialog.setTitle(title);
		if (done != null)
			dialog.setOnDismissListener(d -> done.run());
		dialog.show();
	}
}
