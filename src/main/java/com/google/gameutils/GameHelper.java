package com.google.gameutils;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.games.GamesClient;

/**
 * Connects the Play Games client for an activity and reports sign-in results to a listener on
 * the main thread. A silent connect on start runs only once the user has signed in through
 * {@link #beginUserInitiatedSignIn()} (remembered in the "gamehelper" preferences); without it
 * the start reports a failure. The interactive sign-in runs as an activity for result.
 */
public class GameHelper {
	public interface GameHelperListener {
		void onSignInFailed();
		void onSignInSucceeded();
	}

	public static final int RC_SIGN_IN = 9001;
	public static final String ACTION_SIGN_IN = "com.google.gameutils.SIGN_IN";
	static final String KEY_SIGNED_IN = "signedIn";

	private final Activity mActivity;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private GameHelperListener mListener;
	private GamesClient mGamesClient;
	private boolean mSignedIn;

	public GameHelper(Activity activity) {
		mActivity = activity;
	}

	/** @param clients the clients to connect; the games client is the only one. */
	public void setup(GameHelperListener listener, int clients) {
		mListener = listener;
		mGamesClient = new GamesClient(mActivity);
	}

	public void onStart(Activity act) {
		if (prefs().getBoolean(KEY_SIGNED_IN, false)) {
			connect();
		} else {
			report(false);
		}
	}

	public void onStop() {
		mGamesClient.disconnect();
		mSignedIn = false;
	}

	public void beginUserInitiatedSignIn() {
		mActivity.startActivityForResult(new Intent(ACTION_SIGN_IN), RC_SIGN_IN);
	}

	public void onActivityResult(int request, int response, Intent data) {
		if (request != RC_SIGN_IN) {
			return;
		}
		if (response == Activity.RESULT_OK) {
			prefs().edit().putBoolean(KEY_SIGNED_IN, true).commit();
			connect();
		} else {
			report(false);
		}
	}

	public GamesClient getGamesClient() {
		return mGamesClient;
	}

	public boolean isSignedIn() {
		return mSignedIn;
	}

	private void connect() {
		report(mGamesClient.connect());
	}

	private void report(final boolean success) {
		mSignedIn = success;
		mHandler.post(new Runnable() {
			public void run() {
				if (success) {
					mListener.onSignInSucceeded();
				} else {
					mListener.onSignInFailed();
				}
			}
		});
	}

	private SharedPreferences prefs() {
		return mActivity.getSharedPreferences("gamehelper", Activity.MODE_PRIVATE);
	}
}
