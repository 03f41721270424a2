/*
 * Handles long presses on track rows. It reads the pressed Song and returns true, which consumes
 * the long press so the item click listener does not fire for it.
 */
package miku.htn.msctrial;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class TrackLongClickListener2 implements AdapterView.OnItemLongClickListener
{
    final Main owner;

    TrackLongClickListener2(final Main owner)
    {
        this.owner = owner;
    }

    public boolean onItemLongClick(AdapterView parent, View v, int position, long id)
    {
        ListView list = (ListView)parent;
        Song track = (Song)list.getItemAtPosition(position);
        return true;
    }
}
