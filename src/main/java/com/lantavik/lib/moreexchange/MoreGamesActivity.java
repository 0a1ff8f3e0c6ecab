/*
 * Shows the more-games list and opens a game's link when its row is tapped. onCreate reads the
 * list from app once, binds it to the ListView with id "pager" through GameAdapter, and sends each
 * tap's action to openLink. Layout and view ids are looked up by name through ResourceHelper.
 * Icons are not downloaded here, so only bitmaps already in ImageCache appear.
 */
package com.lantavik.lib.moreexchange;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lantavik.lib.BaseActivity;
import com.lantavik.lib.GameApplication;
import com.lantavik.lib.moreexchange.cache.ImageCache;
import com.lantavik.lib.moreexchange.data.AppData;
import com.lantavik.lib.util.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the more-games data (icon from ImageCache, name, description); tapping a game opens its
 * link, in Google Play when it is a market:// link and Play is available.
 */
public class MoreGamesActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * The click handler and the adapter both use this one list, so a row position indexes the same
	 * game in each.
	 */
	private List<AppData> games;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, "common_moregames_activity"));
		games = app.getMoreGames();
		// A null list is replaced by an empty one, so the adapter still has a list to bind.
		if (games == null) {
			games = new ArrayList<AppData>();
		}
		ListView list = (ListView) findViewById(ResourceHelper.getId(this, "pager"));
		list.setAdapter(new GameAdapter());
		list.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		openLink(this, app, games.get(position).action);
	}

	/** Opens a game's link, in Google Play when it is a market:// link and Play is available. */
	public static void openLink(Activity activity, GameApplication app, String action) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (app.isGooglePlayAvailable() && action.startsWith("market://")) {
			intent.setComponent(activity.getPackageManager().getLaunchIntentForPackage("com.android.vending").getComponent());
		}
		// If no app handles the link, the exception is swallowed and the tap does nothing.
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
	}

	private class GameAdapter extends ArrayAdapter<AppData> {
		GameAdapter() {
			// The layout id 0 is unused because getView inflates its own row.
			super(MoreGamesActivity.this, 0, games);
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// A recycled row is reused, and only its icon and texts are set again.
			if (view == null) {
				view = getLayoutInflater().inflate(ResourceHelper.getLayoutId(getContext(), "common_more_listitem"), parent, false);
			}
			AppData data = getItem(position);
			ImageView icon = (ImageView) view.findViewById(ResourceHelper.getId(getContext(), "appIcon"));
			// A null icon URL, or an image not yet in the cache, leaves the icon empty.
			icon.setImageBitmap(data.icon == null ? null : ImageCache.getBitmapFromCache(ImageCache.keyOf(data.icon)));
			((TextView) view.findViewById(ResourceHelper.getId(getContext(), "appName"))).setText(data.name);
			((TextView) view.findViewById(ResourceHelper.getId(getContext(), "appDesc"))).setText(data.desc);
			return view;
		}
	}
}
