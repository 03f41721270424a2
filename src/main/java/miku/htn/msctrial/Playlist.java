/*
 * Holds a playlist's name and two parallel lists, where the title at index k belongs to the path
 * at index k.
 */
package miku.htn.msctrial;

import java.util.ArrayList;
import java.util.List;

public class Playlist {
    public String playlistName = null;
    public List<String> trackTitles = new ArrayList<String>();
    public List<String> trackPaths = new ArrayList<String>();

    Playlist()
    {
        if(trackTitles.size() != 0) trackTitles.clear();
        if(trackPaths.size() != 0) trackPaths.clear();
    }
}
