package app.ui.transform;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Changes how one item of the list looks from where it sits in its parent.
 */
public interface ItemTransformer {
    void transformPage(View view, RecyclerView parent);
}
