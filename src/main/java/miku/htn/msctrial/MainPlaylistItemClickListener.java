package miku.htn.msctrial;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class MainPlaylistItemClickListener implements AdapterView.OnItemClickListener {
    final Main main;            
    MainPlaylistItemClickListener(Main main) {
        this.main = main;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int position,
        long arg3) {
        // The cast assumes every row is an Artist. setArtist gets the item before mode
        // becomes 5 and showRootFragment runs.
        Artist item = (Artist) ((ListView) parent)
                .getItemAtPosition(position);
        main.setArtist(item);
        main.mode = 5;
        main.showRootFragment();
    }               
}
