/*
 * Finishes the given activity when the dialog button is pressed. DeleteFileClickListener uses it
 * for its error dialog's OK button.
 */
package app.ui.dialog;

import android.content.DialogInterface;

import com.sybelix.setcallertune2020.mynameringtone.MyRingtoneList;

public class FinishClickListener implements DialogInterface.OnClickListener {
    public final MyRingtoneList activity;

    public FinishClickListener(MyRingtoneList activity) {
        this.activity = activity;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
