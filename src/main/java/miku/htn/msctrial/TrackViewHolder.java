/*
 * Holds one track row's looked-up views, stored as the row's tag.
 */
package miku.htn.msctrial;

import android.widget.TextView;

class TrackViewHolder
{
    TextView title;
    TextView artist;
    TextView duration;
}
