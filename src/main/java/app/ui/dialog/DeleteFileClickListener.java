/*
 * Deletes the selected audio file from storage and its entry from the media content provider, then
 * refreshes the activity's list.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.provider.MediaStore;

import com.sybelix.setcallertune2020.mynameringtone.MyRingtoneList;

import java.io.File;

public class DeleteFileClickListener implements DialogInterface.OnClickListener {
    public final MyRingtoneList activity;

    public DeleteFileClickListener(MyRingtoneList activity) {
        this.activity = activity;
    }

    /**
     * Uses the adapter cursor's current row, which the context menu moved to the chosen item.
     */
    @Override public void onClick(DialogInterface dialog, int which) {
        Cursor c = activity.adapter.getCursor();
        // The DATA column holds the file path; getColumnIndexOrThrow throws if the cursor lacks
        // that column.
        String file = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));

        // When the file delete fails, an error dialog opens whose OK button finishes the activity.
        // The method still carries on, so the provider entry is deleted and the list refreshed.
        if (!new File(file).delete()) {
            new AlertDialog.Builder(activity)
                    .setTitle("Error")
                    .setMessage("Unable to delete file")
                    .setPositiveButton("OK", new FinishClickListener(activity))
                    .setCancelable(false)
                    .show();
        }

        // Try to delete it from the database, too
        activity.getContentResolver().delete(activity.getSelectedUri(), null, null);

        // requery reloads the shared cursor so the removed row disappears, and
        // notifyDataSetChanged then redraws the list.
        activity.cursor.requery();
        activity.adapter.notifyDataSetChanged();
    }
}
