/*
 * A button handler whose click does nothing; the activity passed to the constructor is not stored.
 */
package app.ui.dialog;

import android.content.DialogInterface;

import com.sybelix.setcallertune2020.mynameringtone.MyRingtoneList;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener(MyRingtoneList ignoredActivity) {
    }

    @Override public void onClick(DialogInterface dialog, int which) {
    }
}
