package miku.htn.msctrial;

import android.graphics.Bitmap;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide bitmaps keyed by file path. Nothing here evicts entries.
 */
public class ImageCache {
    private static ConcurrentHashMap cache = new ConcurrentHashMap();

    /**
     * Returns -1 once size reaches AppState.defaultLimit, else 0.
     */
    public static int checkCacheFull() {
        return cache.size() >= AppState.defaultLimit ? -1 : 0;
    }

    public static Bitmap getBitmap(String str) {
        return cache.containsKey(str) ? (Bitmap) cache.get(str) : null;
    }

    public static void putBitmap(String str, Bitmap bitmap) {
        cache.put(str, bitmap);
    }
}
