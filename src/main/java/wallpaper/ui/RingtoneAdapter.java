/*
 * Lists ringtones in a RecyclerView and drives one shared preview player across the rows. Each
 * row's flagged field marks it as playing and enabled marks it as a favourite; bind reads both to
 * pick icons and backgrounds, and wires the play, set and favourite listeners with the row's
 * position or fields. togglePlayback holds the playback states: with currentUrl empty it starts a
 * new player, with the same url it stops and releases it, and with another url it clears the row
 * at playingPosition and starts a player for the new row.
 */
package wallpaper.ui;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.db.RingtoneDatabase;
import app.model.RingtoneDetail;

import com.sybelix.setcallertune2020.R;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Ringtone rows share a single MediaPlayer. currentUrl is empty when nothing plays and otherwise
 * holds the url of the playing row.
 */
public class RingtoneAdapter extends RecyclerView.Adapter {
    /**
     * This is null until the first play and after a stop; the prepared listeners assign it again
     * once preparation ends.
     */
    public MediaPlayer player;
    public String currentUrl="";
    /**
     * The row whose flagged was last set by a play tap; togglePlayback reads it only when
     * switching to a different url.
     */
    public int playingPosition;
    Activity activity;
    public ArrayList<RingtoneDetail> ringtones;
    /**
     * The favourites store: bind checks RINGTABLE here, and FavouriteClickListener inserts and
     * deletes through it.
     */
    RingtoneDatabase database;

    public RingtoneAdapter(Activity activity, ArrayList<RingtoneDetail> ringtones) {
        this.activity = activity;
        this.ringtones = ringtones;
        database=new RingtoneDatabase(activity);
        // Both loops clear the flags on every row passed in, so values already on these objects do
        // not show. Favourites are then restored row by row in bind from the database.
        for (int i=0;i<this.ringtones.size();i++){
            this.ringtones.get(i).flagged=false;
            Log.e("RingtoneAdapter","PLAY SET FALSE" + i);
        }

        for (int i=0;i<this.ringtones.size();i++){
            this.ringtones.get(i).enabled=false;
            Log.e("RingtoneAdapter","FAV SET FALSE" + i);
        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(activity).inflate(R.layout.ringtone_card, parent, false);
        return new RingtoneViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        RingtoneViewHolder viewHolder = (RingtoneViewHolder) holder;
        final String ringId = ringtones.get(position).id;
        final String ringName = ringtones.get(position).name;
        final String ringUrl = ringtones.get(position).url;
        final String ringDuration = ringtones.get(position).duration;
        final String ringFilename= ringtones.get(position).fileName;
        final RingtoneDetail ringtone = ringtones.get(position);
        // Bind only ever sets enabled to true; a row returns to false through the constructor or
        // FavouriteClickListener's delete.
        if (database.hasRecord("RINGTABLE" , ringId)){
            ringtone.enabled=true;
        }
        viewHolder.titleView.setText(ringName);
        // The view must be selected for the MARQUEE ellipsize to scroll; a repeat limit of -1
        // makes it repeat without end.
        viewHolder.titleView.setSelected(true);
        viewHolder.titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        viewHolder.titleView.setMarqueeRepeatLimit(-1);
        viewHolder.durationView.setText(ringDuration);
        if(ringtone.flagged){
            viewHolder.playButton.setBackgroundResource(R.drawable.ic_pause);
            Toast.makeText(activity , "Helllloooo..",Toast.LENGTH_SHORT).show();
            viewHolder.cardLayout.setBackgroundResource(R.drawable.ringtone_play_back);
            Log.e("RingtoneAdapter", "Play Audio : "+position);
        }else{
            viewHolder.playButton.setBackgroundResource(R.drawable.ic_play);
            viewHolder.cardLayout.setBackgroundResource(R.drawable.ringtone_back);
            Log.e("RingtoneAdapter", "Pause Audio : "+position);
        }

        if (ringtone.enabled){
            viewHolder.favButton.setBackgroundResource(R.drawable.ic_fav_fill);
        }else {
            viewHolder.favButton.setBackgroundResource(R.drawable.ic_fav);
        }

        // New listeners are made on each bind so they hold the position and fields of the row that
        // the recycled holder now shows.
        viewHolder.playButton.setOnClickListener(new PlayClickListener(this, viewHolder, position));
        viewHolder.optionButton.setOnClickListener(new SetRingClickListener( this,viewHolder, ringId, ringName, ringDuration, ringFilename,ringUrl));
        viewHolder.favButton.setOnClickListener(new FavouriteClickListener(this,viewHolder,ringtone, ringId, ringName, ringFilename,ringDuration,ringUrl));
    }

    /**
     * Called from PlayClickListener after the bounce. Example: tap row 2 when idle, so currentUrl
     * takes row 2's url, a player prepares and row 2 is flagged. Tap row 5, so row 2
     * (playingPosition) is unflagged and notified, the old player is stopped and released, and a
     * new one prepares for row 5. Tap row 5 again, so currentUrl empties and the player is
     * released. Exceptions are logged here and not rethrown.
     */
    public static void togglePlayback(RingtoneAdapter adapter, RingtoneViewHolder holder, int position) {
        try {
            if (adapter.currentUrl.equals("")){
                adapter.currentUrl = adapter.ringtones.get(position).url ;
                adapter. player = new MediaPlayer();
                adapter.player.setAudioStreamType( AudioManager.STREAM_MUSIC);
                try {
                    adapter.player.setDataSource(adapter.currentUrl);
                } catch (IOException ignored) {}
                adapter.player.prepareAsync();
                adapter.player.setOnPreparedListener(new PlayerPreparedListener(adapter));
                adapter.ringtones.get(position).flagged = true;
                // The holder is the tapped row's own, so its icon and background change at once
                // without a rebind.
                holder.playButton.setBackgroundResource(R.drawable.ic_pause);
                holder.cardLayout.setBackgroundResource(R.drawable.ringtone_play_back);
                Log.e("MUSICPLAY" , "SET_PLAY_93_"+position);
                Log.e("RingtoneAdapter", "Start");
            }else {
                Log.e("RingtoneAdapter", "Url :"+adapter.currentUrl);
                    // Rows are matched by url, so two rows with the same file count as the
                    // same row.
                    if (adapter.currentUrl.equals(adapter.ringtones.get(position).url)){
                        adapter.currentUrl = "";
                        adapter.ringtones.get(position).flagged = false;
                        holder.playButton.setBackgroundResource(R.drawable.ic_play);
                        holder.cardLayout.setBackgroundResource(R.drawable.ringtone_back);
                        Log.e("MUSICPLAY" , "SET_PAUSE_102_"+position);
                    adapter.player.stop();
                    adapter.player.release();
                    adapter.player=null;
                        Log.e("RingtoneAdapter","Close Old");
                    }else{
                        // playingPosition still names the previous row, because PlayClickListener
                        // updates it only after this method returns.
                        adapter.ringtones.get(adapter.playingPosition).flagged = false;
                        Log.e("MUSICPLAY" , "SET_PAUSE_102_"+adapter.playingPosition);
                        adapter.ringtones.get(position).flagged = true;
                        holder.playButton.setBackgroundResource(R.drawable.ic_pause);
                        holder.cardLayout.setBackgroundResource(R.drawable.ringtone_play_back);
                        // A range of one item at the old position rebinds that row, so its
                        // now-false flag brings back the play icon and plain background.
                        adapter.notifyItemRangeChanged(adapter.playingPosition, 1);
                        Log.e("MUSICPLAY" , "SET_PLAY_112_"+position);
                        // The old player is stopped and released before the field is replaced, so
                        // only one player is held at a time.
                        adapter.player.stop();
                        adapter.player.release();
                        adapter.player = null;
                        adapter.currentUrl = adapter.ringtones.get(position).url ;
                        adapter. player = new MediaPlayer();
                        adapter.player.setAudioStreamType( AudioManager.STREAM_MUSIC);
                        try {
                            adapter.player.setDataSource(adapter.currentUrl);
                        } catch (IOException ignored) {}
                        adapter.player.prepareAsync();
                        // SwitchPlayerPreparedListener does the same as PlayerPreparedListener: it
                        // stores the prepared player and starts it.
                        adapter.player.setOnPreparedListener(new SwitchPlayerPreparedListener(adapter));

                        Log.e("RingtoneAdapter", "Start New");
                    }
                }

        } catch (Exception e) {
            Log.e("RingtoneAdapter", "Error :"+e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return ringtones.size();
    }

    /**
     * Holds the card's views, looked up once per inflated card; the listeners change these views
     * directly.
     */
    public static class RingtoneViewHolder extends RecyclerView.ViewHolder
    {
        TextView titleView, durationView;
        ImageButton playButton, optionButton;
        LinearLayout cardLayout;
        ImageView favButton;
        public RingtoneViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.ringtone_name);
            this.durationView = itemView.findViewById(R.id.ringtone_duration);
            this.playButton = itemView.findViewById(R.id.ringtone_play);
            this.cardLayout = itemView.findViewById(R.id.ringtone_rel_card);
            this.favButton = itemView.findViewById(R.id.ringtone_fav);
            this.optionButton = itemView.findViewById(R.id.ringtone_option);
        }
    }

}
