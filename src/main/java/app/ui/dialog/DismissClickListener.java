/*
 * A player dialog button handler whose click does nothing; the player passed in is not stored.
 */
package app.ui.dialog;

import android.content.DialogInterface;

import com.sybelix.setcallertune2020.mynameringtone.Player2;

public class DismissClickListener implements DialogInterface.OnClickListener {

    public DismissClickListener(Player2 ignoredActivity) {
    }

    @Override public void onClick(DialogInterface dialog, int which) {
    }
}
