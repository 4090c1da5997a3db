package hk.gov.alvilio.mobile.appeals.lazylist;

import android.content.Context;
import android.widget.ImageView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.env.BackendUrl;

/**
 * Loads pictures from the web into image views, off the UI thread and through a memory and file
 * cache (UrlImageViewHelper). With SHOW_STUB a placeholder shows until the picture is there, and
 * stays when it can't be had.
 */
public class ImageLoader {
	public static final int NO_STUB = 0;
	public static final int SHOW_STUB = 1;

	private final Context context;

	public ImageLoader(Context context) {
		this.context = context;
	}

	public void DisplayImage(String url, ImageView imageView, int stubMode) {
		String address = url.contains("://") ? BackendUrl.of(url) : url;
		if (stubMode == SHOW_STUB)
			UrlImageViewHelper.setUrlDrawable(imageView, address, R.mipmap.ic_launcher);
		else
			UrlImageViewHelper.setUrlDrawable(imageView, address);
	}

	/** Drops the cached picture files. */
	public void clearCache() {
		UrlImageViewHelper.cleanup(context, 0);
	}
}
