/*
 * Grid item clicks pick a chord. The clicked position selects that entry of GuitarFragment.chords
 * in the ChordsPicker, then the strings for the picker's current chord are highlighted.
 */
package com.draronor.womensalwarphotosuit.vq1.guitar;

import com.draronor.womensalwarphotosuit.grid.view.ItemGridAdapter;

class PickerPositionListener implements ItemGridAdapter.OnItemClickListener {
    final GuitarFragment owner;

    PickerPositionListener(GuitarFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // position indexes owner.chords, so it must be within that list's bounds.
        this.owner.chordsPicker.setCurrentChord(this.owner.chords.get(position));
        this.owner.highlightStrings(this.owner.chordsPicker.getCurrentChord());
    }
}
