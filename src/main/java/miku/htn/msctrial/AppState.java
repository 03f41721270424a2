/*
 * Process-wide static state shared by the fragments and listeners: the playlist list and the
 * selected index, directory paths, a cache limit, and int fields used as 0/1 flags.
 */
package miku.htn.msctrial;

import android.os.Environment;

import java.util.ArrayList;
import java.util.List;

class AppState {
    public static int pmxEnabled = 0;
    public static String currentDir = "/";
    /**
     * Computed once, when the class is first loaded, from the external storage root.
     */
    public static String modelsDir = Environment.getExternalStorageDirectory().getPath()
                                    +"/mmpmd/models";
    public static String motionDir = "/";
    public static String stageDir = "/";
    public static int isPlusVersion = 0;
    public static int exitRequested = 0;
    public static int artCacheLimit = 20;
    public static int playlistChanged = 0;
    public static int glReady = 0;
    public static List<Playlist> playlists = new ArrayList<Playlist>();
    /**
     * Index into playlists. 0 is the default playlist, and the spinner lists the playlists in
     * reverse order.
     */
    public static int selectedPlaylistIndex = 0;
}
