package com.draronor.womensalwarphotosuit.vq1.guitar;

import com.draronor.womensalwarphotosuit.editor.chords.Chord;
import com.draronor.womensalwarphotosuit.grid.view.ItemGridAdapter;

class PickerPositionListener implements ItemGridAdapter.OnItemClickListener {
    final GuitarFragment owner;

    PickerPositionListener(GuitarFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // position indexes owner.chords, so it must be within that list's bounds, and the cast
        // assumes every item is a Chord.
        this.owner.chordsPicker.setCurrentChord((Chord) this.owner.chords.get(position));
        // Highlights the chord the picker now reports as current.
        this.owner.highlightStrings(this.owner.chordsPicker.getCurrentChord());
    }
}
