/*
 * Starts playback once prepareAsync from togglePlayback finishes, storing the prepared player on
 * the adapter first.
 */
package wallpaper.ui;

import android.media.MediaPlayer;

public class PlayerPreparedListener implements MediaPlayer.OnPreparedListener{
    final RingtoneAdapter adapter;

    public PlayerPreparedListener(RingtoneAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        adapter.player = mp;
        mp.start();
    }
}
