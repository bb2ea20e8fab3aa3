/*
 * Starts, stops or switches preview playback for one ringtone row once the play button's bounce
 * animation ends, by delegating to RingtoneAdapter.togglePlayback. It then records position as the
 * adapter's playingPosition, which the next switch reads to clear and refresh the old row. If the
 * call throws, the position is not recorded and a toast asks the user to check the connection.
 */
package wallpaper.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.sybelix.setcallertune2020.R;

public class PlayClickListener implements View.OnClickListener{
        final RingtoneAdapter.RingtoneViewHolder holder;
        final int position;

        final RingtoneAdapter adapter;

        public PlayClickListener(RingtoneAdapter adapter, RingtoneAdapter.RingtoneViewHolder holder, int position) {
            this.adapter = adapter;
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(final View view) {
            Animation animation = AnimationUtils.loadAnimation(adapter.activity, R.anim.bounce);
            holder.playButton.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        RingtoneAdapter.togglePlayback(adapter, holder, position);
                        // This is set only after the toggle, because togglePlayback reads the
                        // previous playingPosition when it switches rows.
                        adapter.playingPosition = position;
                    }catch (Exception e){
                        e.printStackTrace();
                        Toast.makeText(adapter.activity, "Please Check Your Internet....", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }


}
