package com.sybelix.setcallertune2020.clrs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.transform.ItemTransformer;

/**
 * A list that transforms each item as it lays out and scrolls, can snap the item nearest its
 * centre to the centre when a scroll ends, and can wrap round so the first item follows the last.
 */
public class CircleRecyclerView extends RecyclerView {

    public ItemTransformer viewMode;
    public boolean needCenterForce;
    public boolean needLoop;

    public CircleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewMode(ItemTransformer viewMode) {
        this.viewMode = viewMode;
    }

    public void setNeedCenterForce(boolean needCenterForce) {
        this.needCenterForce = needCenterForce;
    }

    /**
     * Takes effect for the adapter set after it.
     */
    public void setNeedLoop(boolean needLoop) {
        this.needLoop = needLoop;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The loop flag is read only here, so it must be set before the adapter. A null adapter is
        // never wrapped.
        super.setAdapter(needLoop && adapter != null ? new LoopAdapter(adapter) : adapter);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Items are transformed after every layout and every scroll, so newly bound children get
        // the effect at once.
        transformItems();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        transformItems();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // The snap's own smooth scroll also ends idle. The second pass then finds an offset of 0
        // and stops.
        if (state == SCROLL_STATE_IDLE && needCenterForce) {
            centerNearestItem();
        }
    }

    public void transformItems() {
        if (viewMode == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            viewMode.transformPage(getChildAt(i), this);
        }
    }

    /**
     * Scrolls so that the item whose centre is nearest the list's centre sits on it.
     */
    public void centerNearestItem() {
        // Without a layout manager the list is treated as horizontal.
        boolean vertical = getLayoutManager() != null && getLayoutManager().canScrollVertically();
        int center = vertical ? getHeight() / 2 : getWidth() / 2;
        Integer offset = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childCenter = vertical ? (child.getTop() + child.getBottom()) / 2 : (child.getLeft() + child.getRight()) / 2;
            // Ties keep the earlier child, since only a strictly smaller distance replaces it.
            if (offset == null || Math.abs(childCenter - center) < Math.abs(offset)) {
                offset = childCenter - center;
            }
        }
        // No children leaves the offset null, and an item already centred gives 0. Neither case
        // scrolls.
        if (offset != null && offset != 0) {
            smoothScrollBy(vertical ? 0 : offset, vertical ? offset : 0);
        }
    }

    /**
     * Repeats the wrapped adapter's items without end. When they change, the list starts again on
     * the first item, halfway through, so it can be scrolled both ways.
     */
    public class LoopAdapter extends Adapter<ViewHolder> {
        public final Adapter<ViewHolder> items;

        @SuppressWarnings("unchecked")
        public LoopAdapter(Adapter adapter) {
            items = adapter;
            items.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                    int count = items.getItemCount();
                    if (count > 0) {
                        // Example: with count 5, MAX_VALUE / 2 is 1073741823, and 1073741823 % 5
                        // is 3. That gives 1073741820, a multiple of 5, so the position maps to
                        // item 0.
                        scrollToPosition(Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % count);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // An empty source must report 0, or the modulo below would divide by zero.
            return items.getItemCount() == 0 ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public int getItemViewType(int position) {
            return items.getItemViewType(position % items.getItemCount());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return items.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            items.onBindViewHolder(holder, position % items.getItemCount());
        }
    }
}
