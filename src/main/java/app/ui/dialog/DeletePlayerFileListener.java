/*
 * On confirm, removes the player's current file from disk and its media store entry, then closes
 * the player.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.sybelix.setcallertune2020.mynameringtone.Player2;

import java.io.File;

public class DeletePlayerFileListener implements DialogInterface.OnClickListener {
    public final Player2 player;

    public DeletePlayerFileListener(Player2 player) {
        this.player = player;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        File f = new File(player.filePath);
        // Nothing happens when the file is missing. The provider delete and finish run whatever
        // delete returns.
        if (f.exists()) {
            f.delete();

            try {
                Uri uri = MediaStore.Audio.Media.getContentUriForPath(player.filePath);
                Log.e("", "=====Enter ====" + uri);
                // The entry is matched by its _data path. If this call or finish throws, the
                // exception is swallowed and the player stays open.
                player.getContentResolver().delete(uri, "_data=?", new String[]{player.filePath});
                player.finish();
            } catch (Exception e) {

            }
        }
    }
}
