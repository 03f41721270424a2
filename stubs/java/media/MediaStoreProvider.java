/*
 * Keeps inserted tracks only in memory, lost with the process, and rebuilds album and artist rows
 * from them on every query.
 */
package media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in (stubs/) for the phone's media store, authority "media": it holds the track rows
 * inserted under MediaStore.Audio.Media, computes the albums and artists from them, and answers
 * each query with the projection, the "column= ?" selection and the "COLUMN ASC" sort order it is
 * given. Rows are kept in memory and handed out through MatrixCursor; nothing is stored on disk.
 */
public class MediaStoreProvider extends ContentProvider {
    private final List<Map<String, Object>> tracks = new ArrayList<Map<String, Object>>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Adds a track row (_data, title, album, artist, duration, track, and album_art for the
     * album's cover). _id, album_id and artist_id are given here: one id per album and per artist name.
     */
    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        Map<String, Object> row = new HashMap<String, Object>();
        for (String key : values.keySet()) {
            row.put(key.toLowerCase(Locale.ROOT), values.get(key));
        }
        long id = tracks.size() + 1;
        row.put("_id", id);
        row.put("album_id", idOf("album", row.get("album")));
        row.put("artist_id", idOf("artist", row.get("artist")));
        tracks.add(row);
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    private long idOf(String column, Object name) {
        for (Map<String, Object> row : tracks) {
            if (String.valueOf(row.get(column)).equals(String.valueOf(name))) {
                return (Long) row.get(column + "_id");
            }
        }
        long distinct = 0;
        for (Map<String, Object> row : tracks) {
            distinct = Math.max(distinct, (Long) row.get(column + "_id"));
        }
        return distinct + 1;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        String path = uri.getPath();
        List<Map<String, Object>> rows;
        if (path.endsWith("/albums")) {
            rows = group("album");
        } else if (path.endsWith("/artists")) {
            rows = group("artist");
        } else {
            rows = new ArrayList<Map<String, Object>>(tracks);
        }
        if (selection != null) {
            // Only the column before the first = and selectionArgs[0] are used, so AND clauses and
            // other operators are ignored, unlike SQL selections in the platform store.
            String column = selection.substring(0, selection.indexOf('=')).trim().toLowerCase(Locale.ROOT);
            List<Map<String, Object>> kept = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> row : rows) {
                if (String.valueOf(row.get(column)).equals(selectionArgs[0])) {
                    kept.add(row);
                }
            }
            rows = kept;
        }
        if (sortOrder != null) {
            final String column = sortOrder.trim().split("\\s+")[0].toLowerCase(Locale.ROOT);
            // Compares text and ignores ASC or DESC, so track 10 sorts before track 9, unlike the
            // platform's SQL sort.
            Collections.sort(rows, (a, b) -> String.valueOf(a.get(column)).compareTo(String.valueOf(b.get(column))));
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Map<String, Object> row : rows) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i].toLowerCase(Locale.ROOT));
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    /** One row per album or artist name, in the columns of the Albums and Artists tables. */
    private List<Map<String, Object>> group(String column) {
        Map<Object, Map<String, Object>> groups = new LinkedHashMap<Object, Map<String, Object>>();
        Map<Object, List<Object>> albumsOf = new HashMap<Object, List<Object>>();
        for (Map<String, Object> track : tracks) {
            Object name = track.get(column);
            Map<String, Object> row = groups.get(name);
            if (row == null) {
                row = new HashMap<String, Object>();
                row.put("_id", track.get(column + "_id"));
                row.put(column, name);
                row.put(column + "_key", String.valueOf(name).toLowerCase(Locale.ROOT));
                row.put("artist", track.get("artist"));
                row.put("album_art", track.get("album_art"));
                row.put("numsongs", 0);
                row.put("number_of_tracks", 0);
                albumsOf.put(name, new ArrayList<Object>());
                groups.put(name, row);
            }
            row.put("numsongs", (Integer) row.get("numsongs") + 1);
            row.put("number_of_tracks", (Integer) row.get("number_of_tracks") + 1);
            if (!albumsOf.get(name).contains(track.get("album"))) {
                albumsOf.get(name).add(track.get("album"));
            }
            row.put("number_of_albums", albumsOf.get(name).size());
        }
        return new ArrayList<Map<String, Object>>(groups.values());
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Removes nothing and always returns 0.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Changes nothing and always returns 0.
        return 0;
    }
}
