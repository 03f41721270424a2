/*
 * Holds one artist row's looked-up views, stored as the row's tag.
 */
package miku.htn.msctrial;

import android.widget.TextView;

class ArtistViewHolder
{
    TextView name;
    TextView albums;
    TextView tracks;
}
