package com.lantavik.lib;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantavik.lib.moreexchange.MoreGamesActivity;
import com.lantavik.lib.moreexchange.cache.ImageCache;
import com.lantavik.lib.moreexchange.data.AppData;
import com.lantavik.lib.util.ResourceHelper;

import java.io.File;
import java.util.List;

/**
 * Dialog recommending the first more-games entry: its icon (downloaded by IconDownloadTask into the
 * controller's storage dir, unless already there), name and description. Download opens the
 * game's link and closes; cancel closes. With no more-games data it closes at once.
 */
public class RecommendActivity extends BaseActivity implements View.OnClickListener {
	String downloadUrl;
	String tempFileName;
	String fileName;
	String fileExtension;
	ImageView imageView;
	private AppData data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(ResourceHelper.getStyleId(this, "Theme_Dialog_NoTitle"));
		super.onCreate(savedInstanceState);
		List<AppData> games = app.getMoreGames();
		if (games == null || games.isEmpty()) {
			finish();
			return;
		}
		data = games.get(0);
		setContentView(ResourceHelper.getLayoutId(this, "common_dialog_recommend"));
		imageView = (ImageView) findViewById(ResourceHelper.getId(this, "r_dlg_icon"));
		((TextView) findViewById(ResourceHelper.getId(this, "r_dlg_title"))).setText(data.name);
		((TextView) findViewById(ResourceHelper.getId(this, "r_dlg_desc"))).setText(data.desc);
		findViewById(ResourceHelper.getId(this, "r_dlg_download")).setOnClickListener(this);
		findViewById(ResourceHelper.getId(this, "r_dlg_cancel")).setOnClickListener(new FinishClickListener(this));
		if (!TextUtils.isEmpty(data.icon)) {
			downloadUrl = data.icon;
			// e.g. ".../g1.png" is stored as "img-<hash of g1.png>.png"
			fileName = ImageCache.keyOf(data.icon);
			tempFileName = fileName + "_tmp";
			int dot = data.icon.lastIndexOf('.');
			fileExtension = dot > data.icon.lastIndexOf('/') ? data.icon.substring(dot + 1) : "png";
			if (imageFile().exists()) {
				onImageDownloaded();
			} else {
				new Thread(new IconDownloadTask(this)).start();
			}
		}
	}

	private File imageFile() {
		return new File(app.getController().getStorageDir(), fileName + "." + fileExtension);
	}

	/** Runs on the download thread; the bitmap is set on the UI thread. */
	void onImageDownloaded() {
		runOnUiThread(new BitmapSetter(this, BitmapFactory.decodeFile(imageFile().getPath())));
	}

	@Override
	public void onClick(View v) {
		MoreGamesActivity.openLink(this, app, data.action);
		finish();
	}
}
