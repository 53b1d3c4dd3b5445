/*
 * Loads images into ImageViews through the xUtils BitmapUtils loader. Each call builds a new
 * loader, sets its loading and failure placeholders and ARGB_8888 decoding, and then either starts
 * an asynchronous load or, for a null or empty url, sets a fixed image at once. display and
 * displayHeader turn relative paths into absolute URLs on the image host, while loadDisplay passes
 * the url unchanged. No state is kept between calls.
 */
package com.ixbevan.beevisitor_borker.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ixbevan.beevisitor_borker.R;
import com.lidroid.xutils.BitmapUtils;

public class BitmapUtil {

	public static void display(Context context, ImageView view, String url) {
		BitmapUtils bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultLoadingImage(R.drawable.bg);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.bg);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.ARGB_8888);
		if (TextUtils.isEmpty(url)) {
			view.setImageDrawable(new ColorDrawable(context.getResources()
					.getColor(R.color.gray)));
		} else {
			bitmapUtils
					.display(
							view,
							(url.startsWith("http://www.imagehost.example") || url
									.startsWith("http://") || url.startsWith("https://")) ? url
									: ("http://www.imagehost.example" + url));
		}
	}
	public static void loadDisplay(Context context, ImageView view, String url) {
		BitmapUtils bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultLoadingImage(R.drawable.icon_concertperformer_defualt);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.icon_concertperformer_defualt);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.ARGB_8888);
		if (TextUtils.isEmpty(url)) {
			// An empty url shows the performer icon, not the gray color that display uses.
			view.setImageResource(R.drawable.icon_concertperformer_defualt);
		} else {
			// The url is not resolved against the image host here, so a relative path is handed to
			// the loader as is.
			bitmapUtils.display(view,url);
		}
	}

	public static void displayHeader(Context context, ImageView view, String url) {
		BitmapUtils bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultLoadingImage(R.drawable.icon_concertperformer_defualt);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.icon_concertperformer_defualt);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.ARGB_8888);
		if (TextUtils.isEmpty(url)) {
			// Same url handling as display, but the performer icon is used for the empty case and
			// for both placeholders.
			view.setImageResource(R.drawable.icon_concertperformer_defualt);
		} else {
			bitmapUtils
					.display(
							view,
							(url.startsWith("http://www.imagehost.example") || url
									.startsWith("http://") || url.startsWith("https://")) ? url
									: ("http://www.imagehost.example" + url));
		}
	}

}
