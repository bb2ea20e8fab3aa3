/*
 * Binds a list of wallpapers to a RecyclerView. Each card loads its wallpaper URL into an image
 * with Picasso and opens the wallpaper screen on tap through WallpaperClickListener. The
 * constructor also assigns the same list object to AppStats.wallpapers, so that static field and
 * this adapter share one list.
 */
package wallpaper.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sybelix.setcallertune2020.R;

import com.squareup.picasso.Picasso;

import app.model.Wallpaper;

import app.callbacks.AppStats;

import java.util.ArrayList;

public class WallpaperAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public ArrayList<Wallpaper> wallpapers;


    public WallpaperAdapter(Activity activity, ArrayList<Wallpaper> wallpapers) {
        this.activity = activity;
        this.wallpapers = wallpapers;

        AppStats.wallpapers = wallpapers;
    }

    @Override
    public int getItemCount() {
        return this.wallpapers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WallpaperViewHolder holder = (WallpaperViewHolder) viewHolder;
        Picasso.get().load(wallpapers.get(position).url).into(holder.image,null);
        // A new listener on each bind captures this adapter and position. It reads the list when
        // clicked, so the list must still hold that index at click time.
        holder.image.setOnClickListener(new WallpaperClickListener(this, position));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the card itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.wallpaper_card, viewGroup, false);
        return new WallpaperViewHolder(view);
    }

    public static class WallpaperViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public WallpaperViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.wallpaper_img);
        }
    }
}
