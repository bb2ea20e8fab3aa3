/*
 * After a ringtone is saved for sharing, dismisses the progress dialog, scans the file and opens a
 * chooser to send it as audio.
 */
package app.ui.dialog;

import android.content.Intent;
import android.util.Log;

import com.sybelix.setcallertune2020.mynameringtone.CreateRingtone;

public class ShareRunnable implements Runnable {
    public final CreateRingtone.ShareRingtoneTask host;

    public ShareRunnable(CreateRingtone.ShareRingtoneTask host) {
        this.host = host;
    }

    @Override
    public void run() {
        // This call is outside the try and has no null check, so progressDialog must exist when
        // this runs.
        host.progressDialog.dismiss();
        try {
            host.outer.scanFileForPlayback(host.filePath);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("audio/*");
            // The stream shared is the outer activity's ringtoneUri, not filePath, so that field
            // must already point at the file.
            intent.putExtra(Intent.EXTRA_STREAM, host.outer.ringtoneUri);
            host.outer.startActivity(Intent.createChooser(intent, "Share File"));
        } catch (Exception e) {
            Log.e("", "Error :: " + e.getMessage());
        }
    }
}
