/*
 * Drives AppActivity under Robolectric and calls the AdvertisementFactory, AppWall_SDK and
 * PushService statics the way the Lua side would. Before each test, launch resets the shared
 * static state, meaning the AdvManager singleton and the app-wall titles, and then builds a fresh
 * activity. The tests identify which ad was shown by the title of the newest dialog, because
 * AdvManager titles every ad Dialog with its kind. They detect a Lua callback by the log line that
 * Cocos2dxLuaJavaBridge writes. The PushService tests take the Intent that the activity started
 * and run the service lifecycle by hand.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.gamesapss18.adv.AdvManager;
import com.gamesapss18.appwall.AppWallConfig;

import java.lang.reflect.Field;
import java.util.Collections;

import music.piano.game.gamesapss18.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

// Launches AppActivity, then calls the static entry points the way the Lua bridge does. Never
// dismiss the exit interstitial: its callback ends the process.
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	private AppActivity activity;

	@Before
	public void launch() throws Exception {
		// AdvManager keeps its singleton in a static field, which outlives a test. Nulling it by
		// reflection makes getInstance build a new one, so the loaded, enabled and enter-ad flags
		// set by an earlier test do not carry over.
		Field ads = AdvManager.class.getDeclaredField("instance");
		ads.setAccessible(true);
		ads.set(null, null);
		// titles is a static list shared by every test, so it is emptied here to make app-wall
		// counts start at 0.
		AppWallConfig.titles.clear();
		// setup() runs onCreate, which means the ad and app-wall init calls and startService have
		// already happened when each test starts.
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	/**
	 * Only the most recently created dialog is checked, so call this right after the call that
	 * should show it.
	 */
	private static void assertShown(String title) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(title, shadowOf(dialog).getTitle());
	}

	/**
	 * Takes the Intent that AppActivity passed to startService, then runs create and
	 * onStartCommand with flags 0 and startId 1, as the system would.
	 */
	private PushService startPushService() {
		Intent started = shadowOf(activity).getNextStartedService();
		return Robolectric.buildService(PushService.class, started).create().startCommand(0, 1).get();
	}

	@Test
	public void startRunsPushServiceAdsAndAppWall() {
		Intent started = shadowOf(activity).getNextStartedService();
		assertEquals(PushService.class.getName(), started.getComponent().getClassName());
		// AdvManager marks the interstitial loaded only while ads are enabled, so a true result
		// means init enabled ads and loaded it.
		assertTrue(AdvertisementFactory.isInterstitialAdvLoaded());
		assertEquals(0, AppWall_SDK.getNum());
	}

	@Test
	public void rectAdShowsOnlyWhileAdsAreOn() {
		AdvertisementFactory._showAdvDialog();
		assertShown("Rect ad");
		// The test expects 0 to switch ads off and 1 to switch them back on: the shown count stays
		// at 1 after the 0, then rises to 2 after the 1.
		AdvertisementFactory._showRateDialog(0);
		AdvertisementFactory._showAdvDialog();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		AdvertisementFactory._showRateDialog(1);
		AdvertisementFactory._showAdvDialog();
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void fullScreenAndEnterAdsShowTheInterstitial() {
		assertFalse(AdvertisementFactory.isEnterAdvExcuted());
		AdvertisementFactory._showEnterAdv();
		assertShown("Interstitial ad");
		// AdvManager sets the enter flag only when the interstitial is actually shown.
		assertTrue(AdvertisementFactory.isEnterAdvExcuted());
		AdvertisementFactory._showfullScreenAdv();
		// A second dialog needs the interstitial to stay loaded after it is shown. AdvManager
		// allows that only if init's configure set interstitialRepeatLoadAllowed.
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void exitShowsTheInterstitialOrCallsLuaOnceAdsAreOff() {
		AdvertisementFactory._showExitAdv(7);
		assertShown("Exit interstitial ad");
		// While the exit ad is showing, the Lua function 7 must not have been called yet.
		assertTrue(ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge").isEmpty());
		AdvertisementFactory._showRateDialog(0);
		// With ads off, showExitInterstitialAdv returns false, and the test expects function 7 to
		// be called at once with an empty string.
		AdvertisementFactory._showExitAdv(7);
		assertEquals("callLuaFunctionWithString(7, \"\")",
				ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge").get(0).msg);
	}

	@Test
	public void rateDialogShows() {
		AdvertisementFactory.getInstance().showRateDialog();
		assertShown("Rate");
	}

	@Test
	public void bannerIsABlackSquareInADialog() {
		AdvertisementFactory._showBannerAdv(3);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		View banner = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(Color.BLACK, ((ColorDrawable) banner.getBackground()).getColor());
		assertEquals(500, banner.getLayoutParams().width);
		assertEquals(500, banner.getLayoutParams().height);
	}

	@Test
	public void appWallShowsAndCountsItsTitles() {
		// The titles must be added before IntentActivity, because the dialog copies the list into
		// an array when it is built. The expected count of 2 is the list size that getTitleNum
		// reports.
		AppWallConfig.titles.add("First game");
		AppWallConfig.titles.add("Second game");
		AppWall_SDK.IntentActivity();
		assertShown("App wall");
		assertEquals(2, AppWall_SDK.getNum());
	}

	@Test
	public void pushContentIsSavedAndRestored() throws Exception {
		PushService started = startPushService();
		assertFalse(PushService.content[0].isEmpty());
		PushService.setPushcontent("a|b|c");
		assertEquals("a|b|c", activity.getSharedPreferences("preference_piano_push", 0).getString("piano_push", null));
		started.onDestroy();
		// The join waits up to 5 seconds, so a worker thread that onDestroy fails to stop makes
		// the test fail here rather than hang.
		started.myThread.join(5000);
		assertFalse(started.myThread.isAlive());
		// This service is only created, never started, so its create alone must reload the saved
		// string. Splitting "a|b|c" on '|' gives three entries and a maxindex of 3.
		PushService restored = Robolectric.buildService(PushService.class).create().get();
		assertArrayEquals(new String[] { "a", "b", "c" }, PushService.content);
		assertEquals(3, restored.maxindex);
	}

	@Test(timeout = 180000)
	public void notificationIsPostedOnceADayHasPassed() throws Exception {
		PushService service = startPushService();
		PushService.setPushcontent("first|second");
		// The start time is moved back by 25 × 60 × 60 × 1000 = 90,000,000 ms, which is more than
		// the 24 hours the service waits.
		service.startTime = System.currentTimeMillis() - 25 * 60 * 60 * 1000L;
		NotificationManager manager = activity.getSystemService(NotificationManager.class);
		Notification notification;
		// Polls once a second for notification id 1000, which is posted from the service's own
		// thread. The test timeout of 180 s bounds this wait. The expected text is "first", the
		// first entry of the content.
		while ((notification = shadowOf(manager).getNotification(1000)) == null)
			Thread.sleep(1000);
		assertEquals(R.drawable.icon, notification.icon);
		assertEquals("Black PianoTiles", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("first", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void serviceRunningIsFoundAmongRunningServices() {
		ActivityManager manager = activity.getSystemService(ActivityManager.class);
		ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
		info.service = new ComponentName(activity, PushService.class);
		// Three cases are checked: a running service of this class, a running service of another
		// class, and no running services at all.
		shadowOf(manager).setServices(Collections.singletonList(info));
		assertTrue(PushService.isServiceRunning(activity, PushService.class.getName()));
		info.service = new ComponentName(activity, AppActivity.class);
		assertFalse(PushService.isServiceRunning(activity, PushService.class.getName()));
		shadowOf(manager).setServices(Collections.<ActivityManager.RunningServiceInfo>emptyList());
		assertFalse(PushService.isServiceRunning(activity, PushService.class.getName()));
	}
}
