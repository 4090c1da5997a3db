/*
 * Wraps Glide behind a chained request: load names the URL, placeholder and error set resource
 * IDs, and into starts the load.
 */
package imageloader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a remote image into an ImageView, with a placeholder while loading and an error image.
 */
public class ScanResult2 {
    private static final ScanResult2 instance = new ScanResult2();

    public static ScanResult2 getInstance() {
        return instance;
    }

    public Request load(String url) {
        return new Request(url);
    }

    public static class Request {
        private final String url;
        /**
         * Both IDs stay 0 when not set; Glide then shows no placeholder or error image.
         */
        private int placeholder;
        private int error;

        Request(String url) {
            this.url = url;
        }

        public Request placeholder(int resId) {
            placeholder = resId;
            return this;
        }

        public Request error(int resId) {
            error = resId;
            return this;
        }

        /**
         * Glide.with(view) ties the load to the lifecycle of the view's host.
         */
        public void into(ImageView view) {
            Glide.with(view).load(url).placeholder(placeholder).error(error).into(view);
        }
    }
}
