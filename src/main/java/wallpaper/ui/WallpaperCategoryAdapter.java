/*
 * Shows wallpaper categories, held as RingtoneSummary items, as cards with a name and a cover
 * image that Picasso loads from each item's path. A tap anywhere on the card, not just on the
 * image, hands this adapter and the position to WallpaperCategoryClickListener. That listener
 * reads the activity and categories fields directly when it builds the next screen's intent.
 */
package wallpaper.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sybelix.setcallertune2020.R;

import com.squareup.picasso.Picasso;

import app.model.RingtoneSummary;

import java.util.ArrayList;

public class WallpaperCategoryAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public ArrayList<RingtoneSummary> categories;


    public WallpaperCategoryAdapter(Activity activity, ArrayList<RingtoneSummary> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        holder.nameText.setText(categories.get(position).name);
        // With a null callback, Picasso reports neither success nor failure of this load back to
        // the adapter.
        Picasso.get().load(categories.get(position).path).into(holder.image, null);

        holder.card.setOnClickListener(new WallpaperCategoryClickListener(this, position));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the card itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.wallpaper_category_card, viewGroup, false);
        return new CategoryViewHolder(view);
    }


    /**
     * Looks up the image, name and card views once per inflated card, and later binds reuse them.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView nameText;
        public RelativeLayout card;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.wallpaper_cate_img);
            nameText = itemView.findViewById(R.id.wallpaper_cate_name);
            card = itemView.findViewById(R.id.wallpaper_cate_card);
        }
    }
}
