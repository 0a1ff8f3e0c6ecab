package com.lantavik.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lantavik.lib.model.AdEntry;

class MarketClickListener implements View.OnClickListener {

    private final AdApplication manager;
    private final AdEntry item;
    private final Activity activity;

    MarketClickListener(AdEntry item, AdApplication adManager, Activity mainActivity) {
        super();
        this.item = item;
        this.manager = adManager;
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View arg0) {
        try {
            String marketUrl = "market://details?id=" + item.pname;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (manager.isVendingInstalled()) {
                // Setting the component sends the link straight to the store app instead of
                // letting the system choose a handler.
                ComponentName component = manager.getPackageManager()
                        .getLaunchIntentForPackage("com.android.vending")
                        .getComponent();
                intent.setComponent(component);
            }
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // no market app can handle the link, open the web store instead
            String webUrl = "https://play.google.com/store/apps/details?id=" + item.pname;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

}
