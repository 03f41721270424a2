/*
 * Handles a long press on an artist row in Main by returning true, so the list counts the long
 * press as consumed and takes no further action.
 */
package miku.htn.msctrial;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class PlaylistItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final Main main;    
    PlaylistItemLongClickListener(Main main) {
        this.main = main;
    }
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View arg1, int position,
            long arg3) {
        Artist item = (Artist) ((ListView) parent)
                .getItemAtPosition(position);
        return true;
    }               
}
