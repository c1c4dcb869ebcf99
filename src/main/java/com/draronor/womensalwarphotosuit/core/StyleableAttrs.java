/*
 * Attribute ids InteractiveImageView reads; their array positions are the indices it uses.
 */
package com.draronor.womensalwarphotosuit.core;

public class StyleableAttrs {
    public static final int[] attributes = new int[]{R.attr.toggling,
            R.attr.checkedTint,
            R.attr.checkedSrc};
}
