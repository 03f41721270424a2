/*
 * Holds one album row's looked-up views, stored as the row's tag.
 */
package miku.htn.msctrial;

import android.widget.ImageView;
import android.widget.TextView;

class AlbumViewHolder
{
    TextView title;
    TextView artist;
    TextView tracks;
    ImageView art;
}
