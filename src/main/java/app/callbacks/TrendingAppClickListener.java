/*
 * Turns a tap on one trending app card into a view intent. The row is looked up by position in the
 * adapter's list when the tap happens, not when the listener is made, and its packageId is parsed
 * as the uri to open.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the tapped app's link.
 */
public class TrendingAppClickListener implements View.OnClickListener {

    public final TrendingAppsAdapter adapter;
    public final int position;

    public TrendingAppClickListener(TrendingAppsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.apps.get(position).packageId));
        adapter.context.startActivity(intent);
    }
}
