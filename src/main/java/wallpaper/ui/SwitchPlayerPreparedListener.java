/*
 * Starts the player that togglePlayback creates when switching rows, storing the prepared player
 * on the adapter before starting it.
 */
package wallpaper.ui;

import android.media.MediaPlayer;

public class SwitchPlayerPreparedListener implements MediaPlayer.OnPreparedListener{
    final RingtoneAdapter adapter;

    public SwitchPlayerPreparedListener(RingtoneAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        adapter.player = mp;
        mp.start();
    }
}
