/*
 * Connects the game to a shared ad manager. init sets up that manager with a fixed configuration
 * and preloads an interstitial ad. The static underscore methods post work to the UI thread and
 * then call the instance methods, which talk to the manager. Those wrappers read the static
 * activity and instance fields directly, so getInstance and init must both run before any of them,
 * or those fields are still null. Only the exit flow calls back into Lua, on the GL thread, and
 * only when no exit ad is shown.
 */
package org.cocos2dx.lua;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gamesapss18.adv.AdvConfigure;
import com.gamesapss18.adv.AdvManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

@SuppressLint("NewApi")
public class AdvertisementFactory {

	/**
	 * Only getInstance assigns this field, so the static wrappers that use it need getInstance to
	 * have run first.
	 */
	private static AdvertisementFactory instance = null;
	/**
	 * Static but assigned by the instance method init, so every static wrapper sees the activity
	 * from the most recent init call.
	 */
	private static Activity activity;
	
	/**
	 * Creates the instance lazily with no locking, so the first call should come from a single
	 * thread.
	 */
	public static AdvertisementFactory getInstance(){
		if (instance == null)
			instance=new AdvertisementFactory();
		
		return instance;
	}
	
	public AdvertisementFactory(){
	
	}

	public void init(AppActivity activity){
		this.activity = activity;
		
		// The manager gets the application context, while the stored activity is what later show
		// calls use to display ads.
		AdvManager.getInstance().init(this.activity.getApplicationContext(),
				new AdvConfigure()
				.setAdvEnabled(true)
				.setRateProbability(1)
				.setShowRateAdv(false)
				.setShowRemindButton(false)
				.setInterstitialRepeatLoadAllowed(true)
				.setRectFirstShow(true)
				.setInterstitialFirstShow(true)
				.setInterstitialRepeatLoadAllowed(true)
				.setInterstitialFirstRepeatLoadAllowed(true));
		
		// Starts loading an interstitial now, so showfullScreenAdv and the enter ad can show one
		// later without waiting.
		AdvManager.getInstance().loadInterstitialAdv(this.activity);
	}
	public static void _showAdvDialog(){
		// Dialogs must be created on the UI thread, so the rectangle ad dialog is posted there.
		activity.runOnUiThread(new Runnable() {
												
												public void run() {
													AdvManager.getInstance().showRectAdvDialogSync(activity, false);
												}
											});
	}
	
	public void showfullScreenAdv()
	{
		
		AdvManager.getInstance().showInterstitialAdv(activity, false);
	}
	
	public static void _showfullScreenAdv()
	{
		activity.runOnUiThread(new Runnable() {
			
			public void run() {
				instance.showfullScreenAdv();
				
			}
		});
	}
	
	/**
	 * Passed as the completion callback to the rate dialog and the exit interstitial: it finishes
	 * the activity, then ends the whole process.
	 */
	Runnable exitApp = new Runnable(){

		@Override
		public void run() {
			activity.finish();
		    System.exit(0);
		}
		
	};
	/**
	 * The rate dialog comes first. Otherwise an exit interstitial is tried, and if that reports it
	 * showed nothing, Lua is told to carry on. For example, with no ad ready, the Lua function
	 * registered as returnId is called with an empty string and the app stays open.
	 */
	public void showExitAdv(final int returnId){
		if(AdvManager.getInstance().canShowRateDialog()){
			AdvManager.getInstance().showRateDialog(activity, exitApp);
		}else{
			if(!AdvManager.getInstance().showExitInterstitialAdv(activity, exitApp,true)){
				((Cocos2dxActivity) activity).runOnGLThread(new Runnable() {

					@Override
					public void run() {
						// Lua code runs on the GL thread, so the callback is posted there rather
						// than made from the UI thread.
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(returnId,"");
					}
				});   
			}
		}
	}
	public static void _showExitAdv(final int returnId){
		activity.runOnUiThread(new Runnable() {
			
			public void run() {
				instance.showExitAdv(returnId);
			}
		});
	}
	
	/**
	 * Shows the same interstitial as showfullScreenAdv. Calling it through _showEnterAdv posts to
	 * the UI thread twice before the ad is requested.
	 */
	public void showEnterAdv()
	{
		activity.runOnUiThread(new Runnable() {
			
			public void run() {
				instance.showfullScreenAdv();
			}
		});
	}
	public static void _showEnterAdv(){
		activity.runOnUiThread(new Runnable() {
			
			public void run() {
				instance.showEnterAdv();
			}
		});
	}
	
	/**
	 * Reads the manager's state directly on the caller's thread with no thread hop.
	 */
	public static  boolean isInterstitialAdvLoaded()
	{
		return AdvManager.getInstance().isInterstitialAdvLoaded();
	}
	
	public static  boolean isEnterAdvExcuted()
	{
		
		return AdvManager.getInstance().isEnterAdvExcuted() ;
	}
	
	public void showRateDialog(){
		AdvManager.getInstance().showRateDialog(activity, new Runnable(){
			@Override
			public void run() {

			}
		});
	}
	/**
	 * Only state 1 turns ads on; any other value, such as 0 or 2, turns them off.
	 */
	public static void _showRateDialog(int state){
		if(state == 1){
			AdvManager.getInstance().setAdvEnabled(true);
		}else{
			AdvManager.getInstance().setAdvEnabled(false);
		}
	}
	 public  void showBannerAdv(final int return_id){
	        LinearLayout view = new LinearLayout(activity);
	        view.setBackgroundColor(android.graphics.Color.BLACK);
	        view.setVisibility(View.VISIBLE);
	        view.setX(100);
	        view.setY(100);
	        // The constructor's 500 by 100 size is overwritten by the next two lines, so the view
	        // is laid out at 500 by 500 pixels.
	        ViewGroup.LayoutParams params =  new ViewGroup.LayoutParams(500, 100);
	        params.width = 500;
	        params.height = 500;
	        view.setLayoutParams(params);
	        
	        Dialog dialog = new Dialog(activity);
	        dialog.setContentView(view, params);
	        dialog.show();
	    }
	
	 public  static  void _showBannerAdv(final int return_id){
        activity.runOnUiThread(new Runnable() {
            public void run() { 
                   instance.showBannerAdv(return_id);
            }
        });
    }
}
