/*
 * Holds the name view of one file row, stored as the row's tag.
 */
package miku.htn.msctrial;

import android.widget.TextView;

class FileViewHolder
{
	TextView name;
}
