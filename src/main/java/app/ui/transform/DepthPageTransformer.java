package app.ui.transform;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DepthPageTransformer implements ItemTransformer {

    /**
     * Scale falls 0.001 per pixel of distance from the parent's centre: an item centred 200px away
     * is drawn at 0.8.
     */
    public void transformPage(View view, RecyclerView parent) {
        float scale;
        float center = parent.getHeight() * 0.5f;
        float offsetView = (view.getHeight() * 0.5f) + view.getY();

        // Shrink items the further they are from the vertical center of the list
        scale = 1.0f - Math.abs(center - offsetView) * 0.001f;
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
