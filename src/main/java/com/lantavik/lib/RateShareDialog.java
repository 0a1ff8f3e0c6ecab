/*
 * Shows a rate-and-share dialog whose title, message and rate-button visibility come from the
 * Umeng parameter rate_share_params. Rate opens the store page and share sends the app icon and a
 * formatted text through ACTION_SEND. Both log an Umeng event, store rate_clicked as true in the
 * default shared preferences and finish. Cancel only finishes.
 */
package com.lantavik.lib;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lantavik.lib.util.ConfigParser;
import com.lantavik.lib.util.LaunchChecker;
import com.lantavik.lib.util.ResourceHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.Properties;

/**
 * Acts as the click listener for its own three buttons; onClick tells them apart by resource id.
 */
public class RateShareDialog extends BaseActivity implements View.OnClickListener {

    String rateTitle,rateMessage;
    
    /**
     * MessageFormat pattern: {0} is the app name wrapped in '#', {1} the device model and {2} the
     * package name.
     */
    String shareTextFormat = "Playing {0} on my {1}, https://market.android.com/details?id={2}";
    /**
     * Static, so the preferences set by the latest onCreate are shared by every instance; onClick
     * depends on onCreate having run.
     */
    private static SharedPreferences preferences;
    private int showInterval, showCount;
    private DateFormat dateFormat;

    /**
     * Defaults are showInterval 6 * 3600 = 21600 and showCount 5; loadRateConfig replaces them
     * when the online parameters supply values.
     */
    public RateShareDialog() {
        showInterval = 6 * 3600;
        showCount = 5;
        shareTextFormat = "Playing {0} on my {1}, https://market.android.com/details?id={2}";
        dateFormat = new SimpleDateFormat("yyyyMMdd");
    }

    /**
     * Must run after setContentView because it looks up views in the inflated layout; a missing or
     * empty key keeps the default or the layout's text.
     */
    private void loadRateConfig() {
        Map<String, String> rate_config = ConfigParser.parse(MobclickAgent.getConfigParams(this,
                "rate_share_params"));
        // The rate button is hidden when LaunchChecker.canShowRate is false or Google Play is
        // unavailable; share and cancel stay visible.
        if (!LaunchChecker.canShowRate(this) || !app.isGooglePlayAvailable()) {
            findViewById(ResourceHelper.getId(this, "dialog_rate_btn"))
                    .setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(rate_config.get("show_interval"))) {
            try {
                // Surrounding whitespace is trimmed before parsing, so " 7200 " becomes 7200.
                showInterval = Integer.parseInt(rate_config.get("show_interval")
                        .trim());
            } catch (NumberFormatException ex) {
                showInterval = 6 * 3600 * 1000;
            }
        }
        if (!TextUtils.isEmpty(rate_config.get("show_count"))) {
            try {
                showCount = Integer.parseInt(rate_config.get("show_count")
                        .trim());
            } catch (NumberFormatException ex) {
                showCount = 5;
            }
        }
        if(!TextUtils.isEmpty(rate_config.get("rate_title"))){
        	rateTitle = rate_config.get("rate_title");
        	((TextView) findViewById(ResourceHelper.getId(this, "rate_share_title"))).setText(rateTitle);
        }
        
        if(!TextUtils.isEmpty(rate_config.get("rate_message"))){
        	rateMessage = rate_config.get("rate_message");
        	((TextView) findViewById(ResourceHelper.getId(this, "rate_share_content"))).setText(rateMessage);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that the dialog style applies to the window
        // and to the views created afterwards.
        setTheme(ResourceHelper.getStyleId(this, "Theme_Dialog_NoTitle"));
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        setContentView(ResourceHelper.getLayoutId(this, "common_dialog_rate"));
        loadRateConfig();
// Reads dashboard/profile.properties from assets and prints it; a missing or unreadable file only
// prints a stack trace, and the dialog still opens.
try (InputStream in = getAssets().open("dashboard/profile.properties")) {
Properties properties = new Properties(); 
properties.load(in); 
System.out.println(properties);
} catch (IOException e)
{
e.printStackTrace();
}
        findViewById(ResourceHelper.getId(this, "dialog_rate_btn"))
                .setOnClickListener(this);
        findViewById(ResourceHelper.getId(this, "dialog_share_btn"))
                .setOnClickListener(this);
        findViewById(ResourceHelper.getId(this, "dialog_cancel_btn"))
                .setOnClickListener(this);
    }

    /**
     * Copies the asset source to <storage dir>/<package name>.jpg once and returns its absolute
     * path; an existing file is reused without being rewritten. On any failure, the partly written
     * file is deleted and null is returned, and the share action then falls back to plain text.
     */
    public String extractAssetFile(Context c, String source) {
		File mAppTempFile = null;
    	String dir = app.getController().getStorageDir();
        final int BUFFER = 4096;
        try {
            mAppTempFile = new File(dir, getPackageName() + ".jpg");
            if (!mAppTempFile.exists()) {
                InputStream in = c.getResources().getAssets()
                        .open(source);
                byte[] data = new byte[BUFFER];
                int s;
                // Closing the outer BufferedInputStream also closes the asset stream it wraps.
                try (BufferedInputStream buff = new BufferedInputStream(in, 8192);
                        BufferedOutputStream out = new BufferedOutputStream(
                                new FileOutputStream(mAppTempFile), 8192)) {
                    while ((s = buff.read(data)) != -1) {
                        out.write(data, 0, s);
                    }
                    out.flush();
                }
            }
        } catch (Exception e) {
            if (mAppTempFile != null) {
                mAppTempFile.delete();
            }
            return null;
        }

        return mAppTempFile.getAbsolutePath();
    }
    /**
     * Opens the store details page for this app's own package through ACTION_VIEW.
     */
    public void openMarketPage() {
        String marketURI = "https://play.google.com/store/apps/details?id="
                + getPackageName();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketURI)));
    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor edit = preferences.edit();
        if (v.getId() == ResourceHelper.getId(this, "dialog_rate_btn")) {
            openMarketPage();
            MobclickAgent.onEvent(mContext, "rate_button_click", GameApplication.getEventLabel(mContext));
            // commit writes synchronously, so the flag is stored before finish runs.
            edit.putBoolean("rate_clicked", true);
            edit.commit();
            finish();
        }

        // If building or starting the share intent throws, the flag is not stored and the dialog
        // stays open.
        if (v.getId() == ResourceHelper.getId(this, "dialog_share_btn")) {
            try {
                MobclickAgent.onEvent(mContext, "share_button_click", GameApplication.getEventLabel(mContext));
                String image_file = extractAssetFile(this, "app_icon.jpg");
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                // When extraction failed, the intent carries only text and is typed text/plain
                // instead of image/jpeg.
                if (image_file != null) {
                    sendIntent.setType("image/jpeg");
                    sendIntent.putExtra(Intent.EXTRA_STREAM, Uri
                            .parse("file://" + image_file));
                } else {
                    sendIntent.setType("text/plain");
                }
                // Example: an app named Foo gives {0} = "#Foo#", followed by Build.MODEL and the
                // package name.
                Object[] arguments = {
                        "#" + getString(ResourceHelper.getStringId(this,"app_name")) + "#",
                        Build.MODEL, getPackageName() };
                String shareText = MessageFormat.format(shareTextFormat,
                        arguments);

                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivity(sendIntent);
            } catch (Exception e) {
                return;
            }
            SharedPreferences.Editor edit2 = preferences.edit();
            edit2.putBoolean("rate_clicked", true);
            edit2.commit();
            finish();
        }

        if (v.getId() == ResourceHelper.getId(this, "dialog_cancel_btn")) {
            finish();
        }
    }
}
