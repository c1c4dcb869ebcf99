/*
 * One handler per grid cell, fixed to the position it was created for. It reads adapter.listener
 * at tap time, so a listener set after the cell was bound still hears taps, and nothing is called
 * while the listener is null.
 */
package com.draronor.womensalwarphotosuit.grid.view;

import android.view.View;

import com.draronor.womensalwarphotosuit.core.InteractiveImageView;

/**
 * Tells the adapter's listener that the cell at position was tapped.
 */
class ItemClickHandler implements InteractiveImageView.ImageClickListener {
    final ItemGridAdapter adapter;
    final int position;

    ItemClickHandler(ItemGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
