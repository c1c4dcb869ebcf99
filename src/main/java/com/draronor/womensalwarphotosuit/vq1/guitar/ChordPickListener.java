/*
 * Relays chord changes from the ChordsPicker to GuitarFragment.highlightStrings, so the string
 * highlights follow whichever chord the picker now reports.
 */
package com.draronor.womensalwarphotosuit.vq1.guitar;

import com.draronor.womensalwarphotosuit.editor.chords.Chord;
import com.draronor.womensalwarphotosuit.grid.view.ChordsPicker;

class ChordPickListener implements ChordsPicker.ChordChangeListener {
    final GuitarFragment owner;

    ChordPickListener(GuitarFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onChordChanged(Chord chord) {
        this.owner.highlightStrings(chord);
    }
}
