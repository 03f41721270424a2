/*
 * Process-wide map from image path to Bitmap, shared by the fragments and BitmapLoadTask. Nothing
 * here removes entries, so callers check checkCacheFull before starting new loads.
 */
package miku.htn.msctrial;

import android.graphics.Bitmap;

import java.util.concurrent.ConcurrentHashMap;

public class ImageCache {
    private static ConcurrentHashMap cache = new ConcurrentHashMap();

    /**
     * Returns -1 once size reaches AppState.artCacheLimit, else 0.
     */
    public static int checkCacheFull() {
        return cache.size() >= AppState.artCacheLimit ? -1 : 0;
    }

    public static Bitmap getBitmap(String path) {
        return cache.containsKey(path) ? (Bitmap) cache.get(path) : null;
    }

    /**
     * ConcurrentHashMap rejects null keys and values, so both path and bitmap must be non-null.
     */
    public static void putBitmap(String path, Bitmap bitmap) {
        cache.put(path, bitmap);
    }
}
