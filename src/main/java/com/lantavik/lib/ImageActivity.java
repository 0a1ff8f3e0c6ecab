/*
 * Reads the splash parameters from the launching intent into fields, then shows them in a
 * SplashView built with this activity. The ok and close button bounds arrive as string arrays and
 * are parsed into four ints each. The duration arrives in seconds and is stored in milliseconds.
 * The view starts on resume only if it has an image; otherwise the activity finishes.
 */
package com.lantavik.lib;

import android.content.Intent;
import android.os.Bundle;

import java.util.Arrays;

public class ImageActivity extends BaseActivity {
	String name = "";
	String packageName = "";
	String action = "";
	int[] closeBounds = new int[4];
	int[] okBounds = new int[4];
	int durationMillis=5000;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("name")) {
        	name = intent.getStringExtra("name");
        }
        if (intent != null && intent.hasExtra("pname")) {
        	packageName = intent.getStringExtra("pname");
        }
        if (intent != null && intent.hasExtra("ok")) {
        	String[] button = intent.getStringArrayExtra("ok");
        	if (button != null && button.length >= 4) {
        		// Only the first four entries are read, and a null or shorter array leaves the
        		// bounds at zero; one unparsable entry resets all four to 0, so
        		// {"10","20","x","40"} gives 0,0,0,0.
        		try {
        			for (int i = 0; i < 4; i++) {
        				okBounds[i] = Integer.parseInt(button[i].trim());
        			}
        		} catch(NumberFormatException ne) {
        			Arrays.fill(okBounds, 0);
        		}
        	}
        }
        if (intent != null && intent.hasExtra("close")) {
        	String[] button = intent.getStringArrayExtra("close");
        	if (button != null && button.length >= 4) {
        		try {
        			for (int i = 0; i < 4; i++) {
        				closeBounds[i] = Integer.parseInt(button[i].trim());
        			}
        		} catch(NumberFormatException ne) {
        			Arrays.fill(closeBounds, 0);
        		}
        	}
        }
        if (intent != null && intent.hasExtra("action")) {
        	action = intent.getStringExtra("action");
        }
        if (intent != null && intent.hasExtra("duration")) {
        	try {
        		// The value is seconds, defaulting to 5 if the extra is not an int; 3 gives 3000
        		// ms.
        		durationMillis = intent.getIntExtra("duration", 5) * 1000;
        	} catch(NumberFormatException ne) {
        		durationMillis=5000;
        	}
        }
        
        splashView = new SplashView(this,this);
		setContentView(splashView);
    }
    private SplashView splashView;
	@Override
	protected void onPause() {
		// The view is released only when the activity is really finishing, not on a temporary
		// pause.
		if (isFinishing()) {
			splashView.release();
		}
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("ImageActivity onResume method call.....");
		if(splashView.image!=null){
			splashView.start();
		}else{
			finish();
		}
    }
}
