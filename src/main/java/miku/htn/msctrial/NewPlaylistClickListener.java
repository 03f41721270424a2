/*
 * Opens a dialog with a text field for naming a new playlist when the button is clicked. The same
 * EditText is handed to the confirm listener, which reads the typed name on OK. The dialog and
 * field are built anew on every click.
 */
package miku.htn.msctrial;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

class NewPlaylistClickListener implements View.OnClickListener
{
    final PlaylistFragment fragment;

    NewPlaylistClickListener(PlaylistFragment f) { fragment = f; }

    @Override
    public void onClick(View view)
    {
        Main parent = (Main)fragment.getActivity();

        // A final local so that the confirm listener can read its text once OK is pressed.
        final EditText editView = new EditText(parent);
        DialogInterface.OnClickListener confirm = new NewPlaylistConfirmListener(this, editView);
        DialogInterface.OnClickListener cancel = new NewPlaylistCancelListener(this);

        new AlertDialog.Builder(parent)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setTitle("PlayListName")
                .setView(editView)
                .setPositiveButton("OK", confirm)
                .setNegativeButton("キャンセル", cancel)
                .show();
    }
}
