/*
 * An immutable holder for a chord's name, its notes per string and an image resource. getNotes
 * returns the same array that was passed in, so changes to that array change the chord.
 */
package com.draronor.womensalwarphotosuit.editor.chords;

/**
 * A named chord: the note each of the six strings plays (null for a muted string), highest string
 * first, and its image.
 */
public class Chord {
    private final String name;
    private final String[] notes;
    private final int drawable;

    public Chord(String name, String[] notes, int drawable) {
        this.name = name;
        this.notes = notes;
        this.drawable = drawable;
    }

    public String getName() {
        return name;
    }

    public String[] getNotes() {
        return notes;
    }
}
