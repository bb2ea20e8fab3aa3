/*
 * After a ringtone is saved, hides the progress dialog, scans the saved file, opens Player2 with
 * the file's path and finishes the creating screen.
 */
package app.ui.dialog;

import android.app.ProgressDialog;
import android.content.Intent;

import com.sybelix.setcallertune2020.mynameringtone.CreateRingtone;
import com.sybelix.setcallertune2020.mynameringtone.Player2;

public class OpenPlayerRunnable implements Runnable {
    public final CreateRingtone.SaveRingtoneTask host;

    public OpenPlayerRunnable(CreateRingtone.SaveRingtoneTask host) {
        this.host = host;
    }

    @Override public void run() {
        ProgressDialog progressDialog = host.progressDialog;
        // The null and isShowing checks let this run even when the dialog was never created or is
        // already gone.
        if (progressDialog != null && progressDialog.isShowing()) {
            host.progressDialog.dismiss();
        }
        host.outer.scanFileForPlayback(host.filePath);
        Intent intent = new Intent(host.outer, Player2.class);
        intent.putExtra("audiourl", host.filePath);

        host.outer.startActivity(intent);
        // finish follows startActivity, so the creating screen leaves the back stack once the
        // player is launched.
        host.outer.finish();
    }
}
