package com.draronor.womensalwarphotosuit.vq1.guitar;

import android.view.View;

import com.draronor.womensalwarphotosuit.core.InteractiveImageView;

class SelectModeListener implements InteractiveImageView.CheckedChangeListener {
    final GuitarFragment owner;

    SelectModeListener(GuitarFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onCheckedChanged(View view, boolean checkedState) {
        // Checked shows the selector and puts the picker in select mode. Unchecked hides it with
        // INVISIBLE, which keeps its layout space.
        if (checkedState) {
            this.owner.chordsSelector.setVisibility(View.VISIBLE);
            this.owner.chordsPicker.setInSelectMode(true);
            return;
        }
        this.owner.chordsSelector.setVisibility(View.INVISIBLE);
        this.owner.chordsPicker.setInSelectMode(false);
    }
}
