/*
 * Test screen that wires buttons to calls on the SDK class: full-screen ads, game ads, a
 * bottom-centred banner, a "more" screen, exit, and an immediate push notification. onCreate
 * registers this activity as the click listener, then starts the SDK with a full-screen ad and a
 * banner. Each lifecycle callback is passed on to the matching SDK method.
 */
package com.lantavik.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.lantavik.lib.util.ResourceHelper;
import com.lantavik.towerblock2.R;

import java.util.Locale;

public class FeatureTestActivity extends Activity implements View.OnClickListener {
	String shareMessageFormat = "Playing {0} on my {1}, https://market.android.com/details?id={2}";
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn1) {
			SDK.showFullScreen(this);
		}
		if (v.getId() == R.id.btn2) {
			SDK.showGameAd(this);
		}
		if (v.getId() == R.id.btn3) {
			SDK.showGameAd(this);
		}
		if (v.getId() == R.id.btn4) {
			SDK.adRequestBanner(this, Constant.CENTER_BOTTOM);
		}
		if (v.getId() == R.id.btnairPush) {
			// Push the current item right away, then restore the configured interval
			int orgtime = Constant.push_interval;
			// The interval becomes 1000 ms (1 s) only for this push and is put back afterwards,
			// also when no item is available; it is a shared static, so any code reading it during
			// the push sees 1000.
			Constant.push_interval = 1000 * 1;
			GameApplication application = ((GameApplication) getApplication());
			AdItem nitem = application.getPushItem();
			if (nitem != null) {
				// The item's statusIcon and style are both set to 0 before a new PushNotifier
				// bound to the application sends it.
				nitem.statusIcon = 0;
				nitem.style = 0;
				System.out.println("nitem.style:"+nitem.style+",nitem.statusicon:"+nitem.statusIcon+",pname:"+nitem.packageName);
				PushNotifier pn=new PushNotifier(application);
				pn.push(nitem);
			}
			Constant.push_interval = orgtime;
		}
		if (v.getId() == R.id.btnleadboltPush) {
			SDK.adRequestBanner(this, Constant.CENTER_BOTTOM);
		}
		if (v.getId() == R.id.btn7) {
		}
		if (v.getId() == R.id.btn8) {
			SDK.startMoreActivity(this);
		}
		
		if (v.getId() == R.id.btn9) {
			SDK.exit(this);
		}
		if (v.getId() == R.id.btn10) {
			SDK.showGameAd(this);
		}
		if (v.getId() == R.id.btn11) {
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_feature);
		// Views are looked up by resource name here, while onClick compares against R.id
		// constants, so both must resolve to the same ids for a click to match a branch.
		findViewById(ResourceHelper.getId(this, "btn1")).setOnClickListener(this);
		findViewById(ResourceHelper.getId(this, "btn2")).setOnClickListener(this);
		findViewById(ResourceHelper.getId(this, "btn3")).setOnClickListener(this);
		findViewById(ResourceHelper.getId(this, "btn4")).setOnClickListener(this);
		findViewById(ResourceHelper.getId(this, "btn5")).setOnClickListener(this);
		findViewById(ResourceHelper.getId(this, "btnairPush")).setOnClickListener(this);
		findViewById(ResourceHelper.getId(this, "btnleadboltPush")).setOnClickListener(this);
		findViewById(ResourceHelper.getId(this, "btn6")).setOnClickListener(this);
		findViewById(ResourceHelper.getId(this, "btn7")).setOnClickListener(this);
		findViewById(ResourceHelper.getId(this, "btn8")).setOnClickListener(this);
		findViewById(ResourceHelper.getId(this, "btn9")).setOnClickListener(this);
		findViewById(ResourceHelper.getId(this, "btn10")).setOnClickListener(this);
		String lang = Locale.getDefault().toString();
		System.out.println(lang);
		SDK.onCreate(this);
		SDK.showFullScreen(this);
		SDK.init(this);
		SDK.adRequestBanner(this, Constant.CENTER_BOTTOM);
	}

	@Override
	protected void onDestroy() {
		// The pause and destroy hooks notify the SDK before calling super, while onResume and
		// onStart call super first.
		SDK.onDestroy(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		SDK.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SDK.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		SDK.onStart(this);
	}

	public static int counter=0;

	String TAG="FeatureTestActivity";
}
