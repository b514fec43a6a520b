/*
 * A started background service that posts a reminder notification about once a day. onCreate
 * restores saved messages and the last start time. onStart resets that time to now and starts one
 * worker thread, which checks every two minutes and, once a day has passed, posts the next message
 * in rotation. The static setPushcontent replaces and saves the messages, which onCreate reloads
 * later. onDestroy interrupts the worker, which ends it.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import java.util.List;

import music.piano.game.gamesapss18.R;

public class PushService  extends Service{
	
	/**
	 * Assigned in onCreate; setPushcontent dereferences it, so the service must have been created
	 * before that call.
	 */
	private static PushService instance;
	
	Thread myThread = null;
	/**
	 * Time in milliseconds of the last start or notification, saved under "start_time" so the
	 * daily interval survives restarts.
	 */
	long startTime = 0;
	/**
	 * Each notification gets id 1000 plus this count, so they appear separately instead of
	 * replacing each other.
	 */
	int notificationCount = 0;
	int maxindex = 3;			//最大索引  根据数据长度+
	/**
	 * Position in content of the next message to send, wrapped to 0 before use.
	 */
	int index = 0;				//内容数组索引
	/**
	 * Replaced in onCreate by the saved "piano_push" preference, if one is saved.
	 */
	public static String [] content =
		{   "Go back and continue your adventure",
			"Rescue the squirrel and be hero",
			"New levels is unlocked,Go back challenge it"
			
		};
		
	/**
	 * Left empty until the first notification, which sets the default title.
	 */
	public static String title = "";
	

	@Override
	public IBinder onBind(Intent intent) {
		
		// Returning null means the service cannot be bound; it runs only as a started service.
		return null;
	}
	  @Override  
	  public void onCreate() {  
	    super.onCreate();  
	    PushService.instance = this;   
	    SharedPreferences preference = getSharedPreferences("preference_piano_push", Activity.MODE_PRIVATE);
	    String pushContent = preference.getString("piano_push", "");
	    startTime = preference.getLong("start_time", 0);
	    if (!pushContent.isEmpty()) {
	    	// The argument is a regex, so the pipe is escaped to split on a literal bar: "a|b|c"
	    	// gives three messages and maxindex 3.
	    	content = pushContent.split("\\|");
	    }
	    maxindex = content.length;
	    Log.e("push_service", "push_service onCreate");
	  }     
	  
	  public  void onStart(Intent intent, int startId)   
	  {   
	    super.onStart(intent, startId); 
	    if (true) { 
		 Log.e("push_service", "push_service start");	
		 // Every start resets the clock, so the first notification comes at least a day after the
		 // latest start.
		 startTime = System.currentTimeMillis(); 
		 SharedPreferences preference = getSharedPreferences("preference_piano_push", Activity.MODE_PRIVATE);
		 preference.edit().putLong("start_time", startTime).commit();
	    }
	    // Repeated onStart calls reuse the running worker instead of starting more threads.
	    if (myThread == null) {
	    	 myThread = new Thread(new Runnable(){
		    			@Override
		    			public void run() {
		    			while(true)
	    				{		    				
		    					try {
		    						// 1*2*60*1000 = 120000 ms, so the worker wakes every two
		    						// minutes.
		    						Thread.sleep(1*2*60*1000);
		    						Log.e("push_service", "push_service foreach");
		    						Log.e("---->", (System.currentTimeMillis() - startTime)+"");
		    						if (true) { 	
		    						// 24*60*60*1000 = 86400000 ms fits in an int. Because of the
		    						// two-minute polling, a notification goes out between 24 hours
		    						// and 24 hours plus two minutes after startTime.
		    						if (System.currentTimeMillis() - startTime > 24*60*60*1000) {
		    							startTime = System.currentTimeMillis(); 
		    							 SharedPreferences preference = getSharedPreferences("preference_piano_push", Activity.MODE_PRIVATE);
		    							 preference.edit().putLong("start_time", startTime).commit();
		    							    NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);  
		    	    		     		    int icon = R.drawable.icon;  
		    	    		     		   if (title == "") {
										title = "Black PianoTiles";
									}
		    	    		     		    CharSequence tickerText = title;//提示信息  
		    	    		     		    long when = System.currentTimeMillis();  
		    	    		     		    Notification notification = new Notification(icon,tickerText,when); 
		    	    		     		    notification.defaults = Notification.DEFAULT_ALL;//设置声音震动等  
		    	    		     		    notification.flags = Notification.FLAG_AUTO_CANCEL;//点击即取消
		    	    		     		    Context context = PushService.this.getApplicationContext();  
		    	    		     		    Intent notificationIntent = new Intent(context,AppActivity.class);//设置点击Notification后的Intent  
		    	    		     		    // Tapping the notification opens AppActivity.
		    	    		     		    PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent,0);  
		    	    		     		    	
		    	    		     		    // Needed because setPushcontent can swap in a shorter
		    	    		     		    // array. With maxindex 3 and index 3, the count wraps
		    	    		     		    // to 0 and the first message is sent again.
		    	    		     		    if (index >= maxindex) {
		    								index = 0;
		    							}
		    	    		     		    notification.setLatestEventInfo(context, title, content[index], contentIntent);  
		    	    		     		    index++;
		    	    		     		    if(notification!=null){  
		    	    		     		     Log.e("notifacation", "notifacation is ok");  
		    	    		     		     mNotificationManager.notify(1000+notificationCount, notification);//同一个id,重复发多个消息则会不断覆盖  
		    	    		     		     notificationCount++;   
		    	    		     		    } 
		    						}
		    					} 
		}catch (InterruptedException e) {
		    						e.printStackTrace();
		    						// onDestroy interrupts the thread, which ends the loop
		    						// with the service.
		    						return;
		    					}
	    					}
		    				
	    		     }
	    		     });
	    		     
	    		     myThread.start();
	    		  }
		
  }   
	  
	  @Override    
	  public void onDestroy() {      
	    super.onDestroy(); 
	    if (myThread != null) {
	    	myThread.interrupt();
	    }
	    Log.e("push_service", "push_service destroy");
	} 
	  
	  
	  /**
	   * 判断服务是否开启
	   */
	  public static boolean isServiceRunning(Context mContext,String className) {
	    boolean isRunning = false;
	    ActivityManager activityManager = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
	    List<ActivityManager.RunningServiceInfo>  serviceList= activityManager.getRunningServices(500);
	    Log.i("RestartPlayerServiceReceiver", "运行的服务数量"+serviceList.size());
	    if (!(serviceList.size()>0)) {
	        return false;
	    }
	    for (int i = 0; i < serviceList.size(); i++) {
	      if (serviceList.get(i).service.getClassName().equals(className)) {
	        isRunning = true;
	        break;
	      }
	    }
	    return isRunning;
	  }
	  
	/**
	 * Saves the raw pipe-joined string rather than the array, so onCreate can split it again after
	 * a restart.
	 */
	public void _setPushcontent(String messages)
	{
		 content = messages.split("\\|");
		 maxindex = content.length;
		 SharedPreferences preference = getSharedPreferences("preference_piano_push", Activity.MODE_PRIVATE);
		 preference.edit().putString("piano_push", messages).commit();
	}
	
	/**
	 * Routes to the live service instance, so it needs the service to be created first.
	 */
	public static void setPushcontent(String s)
	{
		instance._setPushcontent(s);
	}
	
	}
