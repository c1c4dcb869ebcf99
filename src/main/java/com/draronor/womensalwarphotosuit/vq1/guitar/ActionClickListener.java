/*
 * Click handler that forwards every click on its view to the owning GuitarFragment's
 * showAdThenRecords method.
 */
package com.draronor.womensalwarphotosuit.vq1.guitar;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final GuitarFragment owner;

    ActionClickListener(GuitarFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.showAdThenRecords();
    }
}
