/*
 * Shows ringtone categories as cards in a RecyclerView, each with a name and an image that Picasso
 * loads from the category url. Tapping a card goes through CategoryClickListener, which uses this
 * adapter's activity to start the ringtone list for that category's id and name. The categories
 * list is held by reference, so getItemCount follows whatever the list holds.
 */
package wallpaper.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sybelix.setcallertune2020.R;

import com.squareup.picasso.Picasso;

import app.model.RingtoneInfo;

import java.util.ArrayList;

public class RingtoneCategoryAdapter extends RecyclerView.Adapter {
    /**
     * Package-visible so CategoryClickListener can use it as the context for the intent and the ad
     * call.
     */
    Activity activity;
    ArrayList<RingtoneInfo> categories;

    public RingtoneCategoryAdapter(Activity activity, ArrayList<RingtoneInfo> categories) {
        this.activity = activity;
        this.categories = categories;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(activity).inflate(R.layout.rintone_category_card, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        String categoryTitle = categories.get(position).name;
        String categoryId = categories.get(position).id;
        String imageurl = categories.get(position).url;
        // Picasso loads off the main thread and fills the view when the image is ready; the null
        // callback means nothing further runs on success or error.
        Picasso.get().load(imageurl).into(viewHolder.imageView, null);
        viewHolder.nameView.setText(categoryTitle);
        // A fresh listener on each bind means the recycled card carries this position's id and
        // title.
        viewHolder.cardView.setOnClickListener(new CategoryClickListener(this, categoryId, categoryTitle));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        RelativeLayout cardView;
        ImageView imageView;
        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.ringtone_cate_name);
            this.cardView = itemView.findViewById(R.id.ringtone_cate_card);
            this.imageView = itemView.findViewById(R.id.ringtone_cate_img);
        }
    }

}
