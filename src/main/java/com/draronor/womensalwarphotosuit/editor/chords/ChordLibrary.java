/*
 * Holds the editor's fixed chord data: ALL_NOTES with twenty-five note names, one six-slot note
 * array per chord, and the CHORDS map. CHORDS ties each display name to a Chord built from that
 * name, its array and the shared chord drawable. Everything is public static and is set once, when
 * the class loads. The static block fills CHORDS after every field initializer above it has run.
 * Each name used in a chord array also appears in ALL_NOTES, the list SplashFragment hands to
 * SoundPlayer for loading, and NoteSoundMap has a key for each name in ALL_NOTES.
 */
package com.draronor.womensalwarphotosuit.editor.chords;

import com.draronor.womensalwarphotosuit.core.R;

import java.util.HashMap;

public class ChordLibrary {

    /**
     * A null slot marker, so any code that walks a chord array must allow for null entries. For
     * example, D_TUNING and GSUS_TUNING each end with two of them, and A_TUNING ends with one.
     */
    public static final String NO_NOTE = null;
    /**
     * Each name is a letter, an octave digit and an optional _S for sharp, spelled exactly as the
     * keys in NoteSoundMap. SplashFragment loads this array as given, so a new chord note must be
     * added here as well as to its chord array.
     */
    public static final String[] ALL_NOTES = new String[]{
            "E1", "F1", "G1",
            "A1", "A3", "B1",
            "C2", "D2", "D2_S",
            "E2", "F2", "F2_S",
            "G2", "G2_S",
            "A2", "A2_S", "B2",
            "C3", "C3_S", "D3",
            "D3_S", "E3", "F3",
            "F3_S", "G3"};
    /**
     * Every chord array has six entries. Higher octave numbers sit toward index 0, as in
     * OPEN_TUNING, which runs from E3 down to E1. NO_NOTE fills the slots a chord leaves empty,
     * here the last one.
     */
    public static final String[] B_TUNING = new String[]{
            "F3_S", "D3_S", "B2",
            "F2_S", "B1", NO_NOTE
    };
    public static final String[] BM_TUNING = new String[]{
            "F3_S", "D3", "B2",
            "F2_S", "B1", NO_NOTE
    };
    public static final String[] BSUS_TUNING = new String[]{
            "F3_S", "C3_S", "B2",
            "F2_S", "B1", NO_NOTE
    };
    public static final String[] C_TUNING = new String[]{
            "E3", "C3", "G2",
            "E2", "C2", NO_NOTE
    };
    public static final String[] CM_TUNING = new String[]{
            "G3", "D3_S", "C3",
            "G2", "C2", NO_NOTE
    };

    public static final String[] CSUS_TUNING = new String[]{
            "G3", "D3", "C3",
            "G2", "C2", NO_NOTE
    };
    public static final String[] C7_TUNING = new String[]{
            "E3", "C3", "A2_S",
            "E2", "C2", NO_NOTE
    };
    /**
     * Only the first four slots carry a note, and the last two are NO_NOTE.
     */
    public static final String[] D_TUNING = new String[]{
            "F3_S", "D3", "A2",
            "D2", NO_NOTE, NO_NOTE
    };
    public static final String[] DM_TUNING = new String[]{
            "F3", "D3", "A2",
            "D2", NO_NOTE, NO_NOTE
    };
    public static final String[] D7_TUNING = new String[]{
            "F3_S", "C3", "A2",
            "D2", NO_NOTE, NO_NOTE
    };
    public static final String[] DSUS_TUNING = new String[]{
            "E3", "D3", "A2",
            "D2", NO_NOTE, NO_NOTE
    };
    /**
     * All six slots carry a note, so the E-family arrays hold no NO_NOTE.
     */
    public static final String[] E_TUNING = new String[]{
            "E3", "B2", "G2_S",
            "E2", "B1", "E1"
    };
    public static final String[] EM_TUNING = new String[]{
            "E3", "B2", "G2",
            "E2", "B1", "E1"
    };
    public static final String[] E7_TUNING = new String[]{
            "E3", "D3", "G2_S",
            "E2", "B1", "E1"
    };
    public static final String[] ESUS_TUNING = new String[]{
            "E3", "B2", "B2",
            "F2_S", "B1", "E1"
    };
    public static final String[] F_TUNING = new String[]{
            "F3", "C3", "A2",
            "F2", "C2", "F1"
    };
    public static final String[] FM_TUNING = new String[]{
            "F3", "C3", "G2_S",
            "F2", "C2", "F1"
    };
    public static final String[] F7_TUNING = new String[]{
            "F3", "C3", "A2",
            "D2_S", "C2", "F1"
    };
    public static final String[] FSUS_TUNING = new String[]{
            "F3", "C3", "G2",
            "F2", "C2", NO_NOTE
    };
    public static final String[] G_TUNING = new String[]{
            "G3", "D3", "G2",
            "D2", "B1", "G1"
    };
    public static final String[] GM_TUNING = new String[]{
            "G3", "D3", "A2_S",
            "G2", "D2", "G1"
    };
    public static final String[] G7_TUNING = new String[]{
            "F3", "D3", "G2",
            "D2", "B1", "G1"
    };

    public static final String[] GSUS_TUNING = new String[]{
            "A3", "G3", "D3",
            "G2", NO_NOTE, NO_NOTE
    };
    /**
     * Uses all six slots and is stored in CHORDS under "OPEN", which is not a chord letter.
     */
    public static final String[] OPEN_TUNING = new String[]{
            "E3", "B2", "G2",
            "D2", "A1", "E1"
    };
    /**
     * Keys are the chord names, and lookup is exact and case-sensitive: "Am" finds a Chord, while
     * "AM" returns null. The A-family and B7 arrays are declared after this field, so they are
     * still null here. They are set before the static block reads them.
     */
    public static final HashMap<String, Chord> CHORDS = new HashMap<>();
    public static final String[] A7_TUNING = new String[]{
            "E3", "C3_S", "G2",
            "E2", "A1", NO_NOTE
    };
    public static final String[] A_TUNING = new String[]{
            "E3", "C3_S", "A2",
            "E2", "A1", NO_NOTE
    };
    public static final String[] AM_TUNING = new String[]{
            "E3", "C3", "A2",
            "E2", "A1", NO_NOTE
    };
    public static final String[] ASUS_TUNING = new String[]{
            "E3", "B2", "A2",
            "E2", "A1", NO_NOTE
    };
    public static final String[] B7_TUNING = new String[]{
            "F3_S", "D3_S", "A2",
            "F2_S", "B1", NO_NOTE
    };

    static {

        // Java runs static initializers in text order, so this block sees every array, including
        // those declared after CHORDS. Moving it above them would build Chords from null arrays.
        // Every entry passes the same R.drawable.chord, so the image does not tell chords apart.
        CHORDS.put("A", new Chord("A", A_TUNING, R.drawable.chord));
        CHORDS.put("B", new Chord("B", B_TUNING, R.drawable.chord));
        CHORDS.put("C", new Chord("C", C_TUNING, R.drawable.chord));
        CHORDS.put("D", new Chord("D", D_TUNING, R.drawable.chord));
        CHORDS.put("E", new Chord("E", E_TUNING, R.drawable.chord));
        CHORDS.put("F", new Chord("F", F_TUNING, R.drawable.chord));
        CHORDS.put("G", new Chord("G", G_TUNING, R.drawable.chord));
        CHORDS.put("Asus", new Chord("Asus", ASUS_TUNING, R.drawable.chord));
        CHORDS.put("Bsus", new Chord("Bsus", BSUS_TUNING, R.drawable.chord));
        CHORDS.put("Csus", new Chord("Csus", CSUS_TUNING, R.drawable.chord));
        CHORDS.put("Dsus", new Chord("Dsus", DSUS_TUNING, R.drawable.chord));
        CHORDS.put("Esus", new Chord("Esus", ESUS_TUNING, R.drawable.chord));
        CHORDS.put("Fsus", new Chord("Fsus", FSUS_TUNING, R.drawable.chord));
        CHORDS.put("Gsus", new Chord("Gsus", GSUS_TUNING, R.drawable.chord));
        CHORDS.put("A7", new Chord("A7", A7_TUNING, R.drawable.chord));
        CHORDS.put("B7", new Chord("B7", B7_TUNING, R.drawable.chord));
        CHORDS.put("C7", new Chord("C7", C7_TUNING, R.drawable.chord));
        CHORDS.put("D7", new Chord("D7", D7_TUNING, R.drawable.chord));
        CHORDS.put("E7", new Chord("E7", E7_TUNING, R.drawable.chord));
        CHORDS.put("F7", new Chord("F7", F7_TUNING, R.drawable.chord));
        CHORDS.put("G7", new Chord("G7", G7_TUNING, R.drawable.chord));
        CHORDS.put("Am", new Chord("Am", AM_TUNING, R.drawable.chord));
        CHORDS.put("Bm", new Chord("Bm", BM_TUNING, R.drawable.chord));
        CHORDS.put("Cm", new Chord("Cm", CM_TUNING, R.drawable.chord));
        CHORDS.put("Dm", new Chord("Dm", DM_TUNING, R.drawable.chord));
        CHORDS.put("Em", new Chord("Em", EM_TUNING, R.drawable.chord));
        CHORDS.put("Fm", new Chord("Fm", FM_TUNING, R.drawable.chord));
        CHORDS.put("Gm", new Chord("Gm", GM_TUNING, R.drawable.chord));
        // A put with an existing key replaces the earlier Chord, because HashMap keeps one value
        // per key. The 29 keys above are all distinct.
        CHORDS.put("OPEN", new Chord("OPEN", OPEN_TUNING, R.drawable.chord));
    }
}
