package com.lantavik.lib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lantavik.lib.model.BannerItem;
import com.lantavik.lib.moreexchange.cache.ImageCache;
import com.lantavik.lib.util.ResourceHelper;

import java.util.List;

/**
 * Quit screen: the cached images of the picked game items (pickGameList), each opening its game in
 * the market when tapped; quit finishes this screen and the game (SDK.currentActivity), cancel
 * finishes this screen only. Items whose image is not cached are left out.
 */
public class QuitImageActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, "plugin_multimage_activity"));
		GameApplication app = (GameApplication) getApplication();
		LinearLayout container = (LinearLayout) findViewById(ResourceHelper.getId(this, "container"));
		List items = app.pickGameList();
		if (items != null) {
			for (Object o : items) {
				BannerItem item = (BannerItem) o;
				Bitmap bitmap = item.imageUrl == null ? null : ImageCache.getBitmapFromCache(ImageCache.keyOf(item.imageUrl));
				if (bitmap != null) {
					ImageView image = new ImageView(this);
					image.setAdjustViewBounds(true);
					image.setImageBitmap(bitmap);
					image.setOnClickListener(new MarketOpenListener(this, item, app));
					container.addView(image);
				}
			}
		}
		findViewById(ResourceHelper.getId(this, "yes")).setOnClickListener(new ActivityCloseListener(this));
		findViewById(ResourceHelper.getId(this, "no")).setOnClickListener(new ActivityFinishListener(this));
	}
}
