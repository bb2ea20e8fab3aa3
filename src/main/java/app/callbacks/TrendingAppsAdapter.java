package app.callbacks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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

import d.b.a.g_2$a;
import d.b.a.l.w.c.q;

import java.util.ArrayList;

/**
 * Adapter for trending apps. The layout passed in must contain app_card, trending_app_logo and
 * trending_app_name.
 */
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
        // attachToRoot is false because RecyclerView attaches the view itself. Passing parent
        // still gives correct layout params.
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
        // A marquee only scrolls while the view is selected.
        holder.nameView.setSelected(true);
        holder.nameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 makes the marquee repeat without end.
        holder.nameView.setMarqueeRepeatLimit(-1);

        // Loads the app icon into the logo view
        d.b.a.h requestManager = d.b.a.b_2.d(context);
        String iconUrl = apps.get(position).iconUrl;
        d.b.a.g_2 requestBuilder = new d.b.a.g_2(requestManager.c_4, requestManager, Drawable.class, requestManager.d_4);
        requestBuilder.H = iconUrl;
        requestBuilder.K = true;
        ImageView logoView = holder.logoView;
        d.b.a.r.j.a();
        // Fails fast if the layout has no trending_app_logo view, since findViewById then returned
        // null.
        if (logoView == null) {
            throw new NullPointerException("Argument must not be null");
        }
        d.b.a.p.a options;
        // Options follow the logo view's scale type only when every check passes. Otherwise the
        // builder is used unchanged.
        if (!d.b.a.p.a.e(requestBuilder.c_4, 2048) && requestBuilder.p && logoView.getScaleType() != null) {
            switch (g_2$a.$SwitchMap$android$widget$ImageView$ScaleType[logoView.getScaleType().ordinal()]) {
                case 1:
                    options = requestBuilder.b_4().f(d.b.a.l.w.c.l.c, new d.b.a.l.w.c.i());
                    break;
                case 2:
                    options = requestBuilder.b_4().f(d.b.a.l.w.c.l.b, new d.b.a.l.w.c.j());
                    // Cases 2, 3-5 and 6 also set A on the chosen options; case 1 does not.
                    options.A = true;
                    break;
                case 3:
                case 4:
                case 5:
                    options = requestBuilder.b_4().f(d.b.a.l.w.c.l.a, new q());
                    options.A = true;
                    break;
                case 6:
                    options = requestBuilder.b_4().f(d.b.a.l.w.c.l.b, new d.b.a.l.w.c.j());
                    options.A = true;
                    break;
                default:
                    options = requestBuilder;
                    break;
            }
        } else {
            options = requestBuilder;
        }
        Class transcodeClass = requestBuilder.E;
        d.b.a.p.h.e_2 target;
        // Bitmap gets its own target and any Drawable subtype gets another. Any other transcode
        // class throws.
        if (Bitmap.class.equals(transcodeClass)) {
            target = new d.b.a.p.h.b_2(logoView);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            target = new d.b.a.p.h.d_2(logoView);
        }
        requestBuilder.r(target, null, options, d.b.a.r.e_2.a);

        // The position is captured at bind time, so it is correct only until the list changes
        // without a rebind.
        holder.appCard.setOnClickListener(new TrendingAppClickListener(TrendingAppsAdapter.this, position));

    }

    /**
     * Looks up the three child views once per holder instead of on every bind.
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder  {

        public TextView nameView;
        public ImageView logoView;
        public LinearLayout appCard;

        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
            appCard = itemView.findViewById(R.id.app_card);
            logoView = itemView.findViewById(R.id.trending_app_logo);
            nameView = itemView.findViewById(R.id.trending_app_name);
        }
    }
}
