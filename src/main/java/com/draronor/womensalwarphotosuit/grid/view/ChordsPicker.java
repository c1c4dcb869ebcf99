/*
 * Keeps a list of chords that matches its child buttons index for index, plus a current chord. A
 * tap highlights one button and records its index. Outside select mode, the tap also makes that
 * button's chord current and notifies the listener. In select mode, the recorded index is the slot
 * that setCurrentChord later overwrites and relabels.
 */
package com.draronor.womensalwarphotosuit.grid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.draronor.womensalwarphotosuit.core.R;
import com.draronor.womensalwarphotosuit.editor.chords.Chord;
import com.draronor.womensalwarphotosuit.editor.chords.ChordLibrary;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of chord buttons. The current chord is OPEN until a button is tapped; a tap makes its
 * chord current. In select mode a tap only selects the button, and setCurrentChord puts the
 * given chord on it.
 */
public class ChordsPicker extends LinearLayout {

    public interface ChordChangeListener {
        void onChordChanged(Chord chord);
    }

    /**
     * Kept in the same order as the child buttons; setBtns rebuilds both together.
     */
    private final List<Chord> btnChords = new ArrayList<>();
    private Chord currentChord = ChordLibrary.CHORDS.get("OPEN");
    private ChordChangeListener chordChangeListener;
    private boolean inSelectMode = false;
    /**
     * -1 means no slot has been chosen, and then setCurrentChord only changes the current chord.
     */
    private int selectedIndex = -1;

    public ChordsPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBtns(List<Chord> chords) {
        // The old buttons and chords are cleared together so that their indexes stay aligned.
        removeAllViews();
        btnChords.clear();
        btnChords.addAll(chords);
        for (int i = 0; i < chords.size(); i++) {
            // A final copy of the index for the lambda to capture.
            final int index = i;
            Button button = new Button(getContext());
            button.setText(chords.get(i).getName());
            button.setBackgroundResource(R.drawable.picker_button);
            button.setOnClickListener(v -> onButtonClick(index));
            addView(button);
        }
    }

    private void onButtonClick(int index) {
        selectedIndex = index;
        // Only the tapped button is marked selected; every other button is cleared.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        if (!inSelectMode) {
            currentChord = btnChords.get(index);
            if (chordChangeListener != null) {
                // Only taps outside select mode notify the listener; setCurrentChord never does.
                chordChangeListener.onChordChanged(currentChord);
            }
        }
    }

    /**
     * Makes the chord current, and puts it on the selected button if there is one.
     */
    public void setCurrentChord(Chord chord) {
        if (selectedIndex >= 0) {
            // For example, with selectedIndex 2, the third chord is replaced and the third button
            // shows the new name. The cast holds because setBtns adds only Buttons.
            btnChords.set(selectedIndex, chord);
            ((Button) getChildAt(selectedIndex)).setText(chord.getName());
        }
        currentChord = chord;
    }

    public Chord getCurrentChord() {
        return currentChord;
    }

    public void setChordChangeListener(ChordChangeListener listener) {
        chordChangeListener = listener;
    }

    public boolean isInSelectMode() {
        return inSelectMode;
    }

    public void setInSelectMode(boolean inSelectMode) {
        this.inSelectMode = inSelectMode;
    }
}
