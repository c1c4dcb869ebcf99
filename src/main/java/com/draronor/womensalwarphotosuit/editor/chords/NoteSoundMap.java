/*
 * Maps note names to raw sound resource IDs, filled once by the static block when the class loads.
 * It holds two sets of 47 keys: plain names from E1 to D5, and the same names with an AC_ prefix.
 * Each key points to the raw resource of matching name, with a trailing _S tied to the _sharp
 * resource. E and B have no _S entry in either set. Every name in ChordLibrary.ALL_NOTES is a key
 * here.
 */
package com.draronor.womensalwarphotosuit.editor.chords;

import com.draronor.womensalwarphotosuit.core.R;

import java.util.HashMap;
import java.util.Map;

public class NoteSoundMap {

    /**
     * Lookup is by exact string. get on an absent name returns null, and unboxing that to int
     * throws NullPointerException. Callers must therefore pass names spelled as here, such as
     * "F2_S", not "F2#" or "f2_s".
     */
    public static Map<String, Integer> NOTE_RAW_IDS = new HashMap<>();

    static {
        // Plain names rise chromatically, twelve per octave from C to B, and the digit goes up at
        // C. For example, A1_S is followed by B1 and then C2.
        NOTE_RAW_IDS.put("E1", R.raw.e1);
        NOTE_RAW_IDS.put("F1", R.raw.f1);
        NOTE_RAW_IDS.put("F1_S", R.raw.f1_sharp);
        NOTE_RAW_IDS.put("G1", R.raw.g1);
        NOTE_RAW_IDS.put("G1_S", R.raw.g1_sharp);
        NOTE_RAW_IDS.put("A1", R.raw.a1);
        NOTE_RAW_IDS.put("A1_S", R.raw.a1_sharp);
        NOTE_RAW_IDS.put("B1", R.raw.b1);
        NOTE_RAW_IDS.put("C2", R.raw.c2);
        NOTE_RAW_IDS.put("C2_S", R.raw.c2_sharp);
        NOTE_RAW_IDS.put("D2", R.raw.d2);
        NOTE_RAW_IDS.put("D2_S", R.raw.d2_sharp);
        NOTE_RAW_IDS.put("E2", R.raw.e2);
        NOTE_RAW_IDS.put("F2", R.raw.f2);
        NOTE_RAW_IDS.put("F2_S", R.raw.f2_sharp);
        NOTE_RAW_IDS.put("G2", R.raw.g2);
        NOTE_RAW_IDS.put("G2_S", R.raw.g2_sharp);
        NOTE_RAW_IDS.put("A2", R.raw.a2);
        NOTE_RAW_IDS.put("A2_S", R.raw.a2_sharp);
        NOTE_RAW_IDS.put("B2", R.raw.b2);
        NOTE_RAW_IDS.put("C3", R.raw.c3);
        NOTE_RAW_IDS.put("C3_S", R.raw.c3_sharp);
        NOTE_RAW_IDS.put("D3", R.raw.d3);
        NOTE_RAW_IDS.put("D3_S", R.raw.d3_sharp);
        NOTE_RAW_IDS.put("E3", R.raw.e3);
        NOTE_RAW_IDS.put("F3", R.raw.f3);
        NOTE_RAW_IDS.put("F3_S", R.raw.f3_sharp);
        NOTE_RAW_IDS.put("G3", R.raw.g3);
        NOTE_RAW_IDS.put("G3_S", R.raw.g3_sharp);
        NOTE_RAW_IDS.put("A3", R.raw.a3);
        NOTE_RAW_IDS.put("A3_S", R.raw.a3_sharp);
        NOTE_RAW_IDS.put("B3", R.raw.b3);
        NOTE_RAW_IDS.put("C4", R.raw.c4);
        NOTE_RAW_IDS.put("C4_S", R.raw.c4_sharp);
        NOTE_RAW_IDS.put("D4", R.raw.d4);
        NOTE_RAW_IDS.put("D4_S", R.raw.d4_sharp);
        NOTE_RAW_IDS.put("E4", R.raw.e4);
        NOTE_RAW_IDS.put("F4", R.raw.f4);
        NOTE_RAW_IDS.put("F4_S", R.raw.f4_sharp);
        NOTE_RAW_IDS.put("G4", R.raw.g4);
        NOTE_RAW_IDS.put("G4_S", R.raw.g4_sharp);
        NOTE_RAW_IDS.put("A4", R.raw.a4);
        NOTE_RAW_IDS.put("A4_S", R.raw.a4_sharp);
        NOTE_RAW_IDS.put("B4", R.raw.b4);
        NOTE_RAW_IDS.put("C5", R.raw.c5);
        NOTE_RAW_IDS.put("C5_S", R.raw.c5_sharp);
        // D5 ends the plain range, so higher names such as D5_S or E5 have no key.
        NOTE_RAW_IDS.put("D5", R.raw.d5);

        // This block repeats the plain block name for name, so the key for a plain name X is "AC_"
        // + X. For example, "F2_S" becomes "AC_F2_S", which maps to R.raw.ac_f2_sharp.
        NOTE_RAW_IDS.put("AC_E1", R.raw.ac_e1);
        NOTE_RAW_IDS.put("AC_F1", R.raw.ac_f1);
        NOTE_RAW_IDS.put("AC_F1_S", R.raw.ac_f1_sharp);
        NOTE_RAW_IDS.put("AC_G1", R.raw.ac_g1);
        NOTE_RAW_IDS.put("AC_G1_S", R.raw.ac_g1_sharp);
        NOTE_RAW_IDS.put("AC_A1", R.raw.ac_a1);
        NOTE_RAW_IDS.put("AC_A1_S", R.raw.ac_a1_sharp);
        NOTE_RAW_IDS.put("AC_B1", R.raw.ac_b1);
        NOTE_RAW_IDS.put("AC_C2", R.raw.ac_c2);
        NOTE_RAW_IDS.put("AC_C2_S", R.raw.ac_c2_sharp);
        NOTE_RAW_IDS.put("AC_D2", R.raw.ac_d2);
        NOTE_RAW_IDS.put("AC_D2_S", R.raw.ac_d2_sharp);
        NOTE_RAW_IDS.put("AC_E2", R.raw.ac_e2);
        NOTE_RAW_IDS.put("AC_F2", R.raw.ac_f2);
        NOTE_RAW_IDS.put("AC_F2_S", R.raw.ac_f2_sharp);
        NOTE_RAW_IDS.put("AC_G2", R.raw.ac_g2);
        NOTE_RAW_IDS.put("AC_G2_S", R.raw.ac_g2_sharp);
        NOTE_RAW_IDS.put("AC_A2", R.raw.ac_a2);
        NOTE_RAW_IDS.put("AC_A2_S", R.raw.ac_a2_sharp);
        NOTE_RAW_IDS.put("AC_B2", R.raw.ac_b2);
        NOTE_RAW_IDS.put("AC_C3", R.raw.ac_c3);
        NOTE_RAW_IDS.put("AC_C3_S", R.raw.ac_c3_sharp);
        NOTE_RAW_IDS.put("AC_D3", R.raw.ac_d3);
        NOTE_RAW_IDS.put("AC_D3_S", R.raw.ac_d3_sharp);
        NOTE_RAW_IDS.put("AC_E3", R.raw.ac_e3);
        NOTE_RAW_IDS.put("AC_F3", R.raw.ac_f3);
        NOTE_RAW_IDS.put("AC_F3_S", R.raw.ac_f3_sharp);
        NOTE_RAW_IDS.put("AC_G3", R.raw.ac_g3);
        NOTE_RAW_IDS.put("AC_G3_S", R.raw.ac_g3_sharp);
        NOTE_RAW_IDS.put("AC_A3", R.raw.ac_a3);
        NOTE_RAW_IDS.put("AC_A3_S", R.raw.ac_a3_sharp);
        NOTE_RAW_IDS.put("AC_B3", R.raw.ac_b3);
        NOTE_RAW_IDS.put("AC_C4", R.raw.ac_c4);
        NOTE_RAW_IDS.put("AC_C4_S", R.raw.ac_c4_sharp);
        NOTE_RAW_IDS.put("AC_D4", R.raw.ac_d4);
        NOTE_RAW_IDS.put("AC_D4_S", R.raw.ac_d4_sharp);
        NOTE_RAW_IDS.put("AC_E4", R.raw.ac_e4);
        NOTE_RAW_IDS.put("AC_F4", R.raw.ac_f4);
        NOTE_RAW_IDS.put("AC_F4_S", R.raw.ac_f4_sharp);
        NOTE_RAW_IDS.put("AC_G4", R.raw.ac_g4);
        NOTE_RAW_IDS.put("AC_G4_S", R.raw.ac_g4_sharp);
        NOTE_RAW_IDS.put("AC_A4", R.raw.ac_a4);
        NOTE_RAW_IDS.put("AC_A4_S", R.raw.ac_a4_sharp);
        NOTE_RAW_IDS.put("AC_B4", R.raw.ac_b4);
        NOTE_RAW_IDS.put("AC_C5", R.raw.ac_c5);
        NOTE_RAW_IDS.put("AC_C5_S", R.raw.ac_c5_sharp);
        NOTE_RAW_IDS.put("AC_D5", R.raw.ac_d5);

    }
}
