/*
 * Reads the device's artist list from MediaStore and turns each cursor row into an Artist holding
 * its id, name, key, and album and track counts.
 */
package miku.htn.msctrial;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

public class Artist {
    /**
     * The constructor expects a cursor queried with exactly these columns.
     */
    public static final String[] projection = new String[]{"_id", "artist", "artist_key", "number_of_albums", "number_of_tracks"};
    public int albumCount;
    public String artistKey;
    public long id;
    public String name;
    public int trackCount;

    public Artist(Cursor cursor) {
        this.id = cursor.getLong(cursor.getColumnIndex("_id"));
        this.name = cursor.getString(cursor.getColumnIndex("artist"));
        this.artistKey = cursor.getString(cursor.getColumnIndex("artist_key"));
        this.albumCount = cursor.getInt(cursor.getColumnIndex("number_of_albums"));
        this.trackCount = cursor.getInt(cursor.getColumnIndex("number_of_tracks"));
    }

    /**
     * Returns artists sorted by name, or an empty list if the query gives no cursor; the cursor is
     * closed after the last row.
     */
    public static List loadAll(Context context) {
        List artists = new ArrayList();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, projection, null, null, "ARTIST ASC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                artists.add(new Artist(cursor));
            }
            cursor.close();
        }
        return artists;
    }
}
