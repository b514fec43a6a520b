// Stand-in for the ad SDK's configuration: the setters AdvertisementFactory chains; it keeps only
// what AdvManager reads.
package com.gamesapss18.adv;

public class AdvConfigure {

	boolean advEnabled;
	boolean showRateAdv;
	boolean interstitialRepeatLoadAllowed;

	public AdvConfigure setAdvEnabled(boolean enabled) {
		advEnabled = enabled;
		return this;
	}

	public AdvConfigure setShowRateAdv(boolean show) {
		showRateAdv = show;
		return this;
	}

	public AdvConfigure setInterstitialRepeatLoadAllowed(boolean allowed) {
		interstitialRepeatLoadAllowed = allowed;
		return this;
	}

	public AdvConfigure setRateProbability(int probability) {
		return this;
	}

	public AdvConfigure setShowRemindButton(boolean show) {
		return this;
	}

	public AdvConfigure setRectFirstShow(boolean show) {
		return this;
	}

	public AdvConfigure setInterstitialFirstShow(boolean show) {
		return this;
	}

	public AdvConfigure setInterstitialFirstRepeatLoadAllowed(boolean allowed) {
		return this;
	}
}
