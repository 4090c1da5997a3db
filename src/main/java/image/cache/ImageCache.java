package image.cache;

import android.graphics.Bitmap;

import java.util.Collection;

/**
 * Keyed by URL. get and remove return null when the key is absent. put returns a boolean, so a
 * rejected image can be told apart from a stored one.
 */
public interface ImageCache {

    /**
     * Attempts to retrieve an image from the cache.
     *
     * @param url Cache key.
     * @return An {@link Bitmap} if successful, or null if the image was not
     * found in the cache.
     */
     Bitmap get(String url);

    /**
     * Attempts to puts an image to the cache.
     *
     * @param url Cache key.
     * @param image The image to put.
     * @return <code>true</code> if the bitmap was successfully put into
     * the cache.
     */
    boolean put(String url, Bitmap image);

    /**
     * Attempts to remove an image from the cache.
     *
     * @param url Cache key.
     * @return The bitmap removed or null if the image was not found in the cache.
     */
    Bitmap remove(String url);

    /**
     * Clears the cache.
     */
     void clear();

    /**
     * Returns a snapshot of the cache's contents.
     */
     Collection snapshot();
}
