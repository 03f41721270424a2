/*
 * Handles taps on album rows. It passes the tapped Album to Main.setAlbum and sets Main.mode to 4,
 * and only then calls showRootFragment.
 */
package miku.htn.msctrial;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class AlbumClickListener implements AdapterView.OnItemClickListener
{
    final Main owner;

    AlbumClickListener(final Main owner)
    {
        this.owner = owner;
    }

    public void onItemClick(AdapterView parent, View v, int position, long id)
    {
        ListView list = (ListView)parent;
        Album album = (Album)list.getItemAtPosition(position);
        owner.setAlbum(album);
        owner.mode = 4;
        owner.showRootFragment();
    }
}
