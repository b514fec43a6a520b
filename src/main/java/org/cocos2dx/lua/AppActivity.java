package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android throws SuperNotCalledException if this call is skipped.
		super.onCreate(savedInstanceState);
		// getInstance() must run before the Lua side calls any static "_" entry point.
		AdvertisementFactory.getInstance().init(this);
		AppWall_SDK.getInstance().init(this);
		// Each launch starts the push service; its onStart resets the 24-hour clock.
		startService(new Intent(this, PushService.class));
	}
}
