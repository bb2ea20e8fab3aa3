/*
 * Binds a caller-supplied list of TrendingApp entries to RecyclerView rows inflated from the
 * caller's layout id. Each row shows the name as an endless marquee and the icon loaded by Glide
 * from its URL. A tap on the card goes to TrendingAppClickListener with the row position. The list
 * is held by reference, so a caller that adds items must call notifyDataSetChanged.
 */
package app.callbacks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sybelix.setcallertune2020.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class TrendingAppsAdapter extends RecyclerView.Adapter<TrendingAppsAdapter.AppViewHolder> {

    public Context context;
    public ArrayList<TrendingApp> apps;
    public int layoutId;

    public TrendingAppsAdapter(Context cont, ArrayList<TrendingApp> tApps, int layout){

        context = cont;
        apps = tApps;
        layoutId = layout;
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(layoutId,parent,false);
        AppViewHolder tvh = new AppViewHolder(view);
        return tvh;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.nameView.setText(apps.get(position).name);
        // A TextView marquee runs only while the view is selected, so without this call the name
        // would not scroll.
        holder.nameView.setSelected(true);
        holder.nameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A value of -1 repeats the marquee forever.
        holder.nameView.setMarqueeRepeatLimit(-1);

        // Loads the app icon into the logo view
        Glide.with(context).load(apps.get(position).iconUrl).into(holder.logoView);

        holder.appCard.setOnClickListener(new TrendingAppClickListener(TrendingAppsAdapter.this, position));

    }

    public static class AppViewHolder extends RecyclerView.ViewHolder  {

        public TextView nameView;
        public ImageView logoView;
        public LinearLayout appCard;

        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
            // The layout given to the adapter must contain these three ids; otherwise the fields
            // are null and binding throws.
            appCard = itemView.findViewById(R.id.app_card);
            logoView = itemView.findViewById(R.id.trending_app_logo);
            nameView = itemView.findViewById(R.id.trending_app_name);
        }
    }
}
