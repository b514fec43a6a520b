/*
 * Opens an app wall and reads its title count for the game. init stores its context cast to
 * Cocos2dxActivity, so it must be given one. IntentActivity and getNum both use that stored
 * activity.
 */
package org.cocos2dx.lua;

import android.content.Context;

import com.gamesapss18.appwall.AppWallConfig;
import com.gamesapss18.appwall.AppWallParams;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppWall_SDK {

	private static AppWall_SDK instance ;
	
	public static AppWall_SDK getInstance(){
		if (instance == null)
			instance=new AppWall_SDK();
		
		return instance;
	}

	private static Cocos2dxActivity activity;
	
	public void init(Context context){
		AppWallConfig.init(context, new AppWallParams().setAutoSkip(false).setTarget(0));
	    
		activity = (Cocos2dxActivity) context;
		
	   
	}
	
	private static int num = 1;
	
	public void setNum(int num)
	{
		if (num != AppWall_SDK.num) {
			AppWall_SDK.num =num;
		}
	}
	
	public static void IntentActivity()
	{

		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				AppWallConfig.IntentActivity(activity);
			}
		});
		
		
	}
	
	public static int getNum(){
		
		// parseInt throws NumberFormatException on a non-numeric title count. setNum writes only
		// when the value changed, so num ends up equal to the parsed value.
		getInstance().setNum(Integer.parseInt(AppWallConfig.getTitleNum(activity)));
		return num;
	}
	
}
