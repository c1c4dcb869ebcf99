/*
 * Image view that can act as a toggle. The constructor reads three styled attributes by their
 * position in StyleableAttrs.attributes and attaches a touch listener. setChecked switches between
 * showChecked, which applies the tint filter, the checked drawable and the check listener, and
 * showUnchecked, which clears the filter, restores the unchecked drawable and calls the click and
 * uncheck listeners. It can also notify a change listener. uncheckedDrawable follows the source
 * image given in XML or through setImageResource, so unchecking can restore it.
 */
package com.draronor.womensalwarphotosuit.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class InteractiveImageView extends AppCompatImageView {
    private ImageClickListener clickListener = null;
    private CheckListener checkListener = null;
    private UncheckListener uncheckListener = null;
    CheckedChangeListener checkedChangeListener = null;
    boolean toggling = false;
    private Drawable checkedDrawable = null, uncheckedDrawable = null;
    private ColorStateList tintList = null;
    private int tintColor = 0;
    boolean checked = false;

    public InteractiveImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Captures the drawable that the superclass constructor loaded from the layout's src,
        // before any checked image replaces it.
        uncheckedDrawable = getDrawable();
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                StyleableAttrs.attributes,
                0, 0);

        try {
            // These indices match the order in StyleableAttrs.attributes: 0 is toggling, 1 is
            // checkedTint and 2 is checkedSrc.
            tintList = a.getColorStateList(1);
            toggling = a.getBoolean(0, false);
            checkedDrawable = a.getDrawable(2);
            Log.d(getClass().getCanonicalName(), "toggling: " + toggling);
            if (tintList != null) {
                // Only the default color of the list is kept. Without checkedTint, tintColor stays
                // 0, the same transparent value showUnchecked uses, so checking then changes only
                // the drawable.
                tintColor = tintList.getDefaultColor();
            }
            setOnTouchListener(new InteractiveImageTouchListener(this));
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute or
            // attaching the listener throws.
            a.recycle();
        }
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Also fires clickListener, so the custom click callback is reached on the uncheck path.
     */
    public void showUnchecked() {
        // A fully transparent color under the default SRC_ATOP filter leaves the image unchanged.
        setColorFilter(Color.TRANSPARENT);
        if (uncheckedDrawable != null) {
            setImageDrawable(uncheckedDrawable);
        }
        if (clickListener != null) {
            clickListener.onClick(this);
        }
        if (uncheckListener != null) {
            uncheckListener.onUnchecked(this);
        }

    }

    /**
     * Replaces the tint used by the next showChecked call; it does not repaint the view now.
     */
    public void setColor(final int color) {
        tintColor = color;
    }

    @Override
    public void setImageResource(final int resId) {
        super.setImageResource(resId);
        // Keeps uncheckedDrawable in sync with the new source. showChecked uses setImageDrawable,
        // which is not overridden, so the checked image never becomes the unchecked one.
        uncheckedDrawable = getDrawable();
    }


    public void setOnCheckedListener(final CheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

    /**
     * This overload takes an ImageClickListener, not a View.OnClickListener, so it only sets the
     * callback called from showUnchecked.
     */
    public void setOnClickListener(final ImageClickListener listener) {
        clickListener = listener;
    }

    public void setToggling(final boolean isToggle) {

        toggling = isToggle;
    }

    /**
     * Checks and unchecks as well as performs clicks
     *
     * @param on The new checked state.
     * @param notify Whether the checked-change listener is notified.
     */
    public void setChecked(final boolean on, final boolean notify) {
        // This does nothing unless toggling is enabled and the state actually changes. checked is
        // assigned before the visuals and listeners run, so they see the new state. A caught error
        // still leaves checked updated. Passing false for notify suppresses only the change
        // listener, not the check or uncheck listeners.
        if (toggling) {
            if (checked != on) {
                try {
                    checked = on;
                    if (on) {
                        try {
                            showChecked();
                        } catch (OutOfMemoryError error) {
                            error.printStackTrace();
                        } catch (ArrayIndexOutOfBoundsException arrayEx) {
                            arrayEx.printStackTrace();
                        } catch (ActivityNotFoundException activityEx) {
                            activityEx.printStackTrace();
                        } catch (Resources.NotFoundException rnfe) {
                            rnfe.printStackTrace();
                        } catch (NullPointerException npe) {
                            npe.printStackTrace();
                        } catch (StackOverflowError e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            showUnchecked();
                        } catch (OutOfMemoryError error) {
                            error.printStackTrace();
                        } catch (ArrayIndexOutOfBoundsException arrayEx) {
                            arrayEx.printStackTrace();
                        } catch (ActivityNotFoundException activityEx) {
                            activityEx.printStackTrace();
                        } catch (Resources.NotFoundException rnfe) {
                            rnfe.printStackTrace();
                        } catch (NullPointerException npe) {
                            npe.printStackTrace();
                        } catch (StackOverflowError e) {
                            e.printStackTrace();
                        }
                    }
                    // Each visual step has its own catch, so an error inside showChecked or
                    // showUnchecked still lets the change listener run with the new state.
                    if (notify && checkedChangeListener != null) {
                        try {
                            checkedChangeListener.onCheckedChanged(this, on);
                        } catch (OutOfMemoryError error) {
                            error.printStackTrace();
                        } catch (ArrayIndexOutOfBoundsException arrayEx) {
                            arrayEx.printStackTrace();
                        } catch (ActivityNotFoundException activityEx) {
                            activityEx.printStackTrace();
                        } catch (Resources.NotFoundException rnfe) {
                            rnfe.printStackTrace();
                        } catch (NullPointerException npe) {
                            npe.printStackTrace();
                        } catch (StackOverflowError e) {
                            e.printStackTrace();
                        }
                    }
                } catch (OutOfMemoryError error) {
                    error.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException arrayEx) {
                    arrayEx.printStackTrace();
                } catch (ActivityNotFoundException activityEx) {
                    activityEx.printStackTrace();
                } catch (Resources.NotFoundException rnfe) {
                    rnfe.printStackTrace();
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                } catch (StackOverflowError e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public void showChecked() {
        // Called as setColorFilter(int), so the tint is drawn with the default SRC_ATOP mode,
        // which the transparent filter in showUnchecked undoes.
        setColorFilter(tintColor);
        if (checkedDrawable != null) {
            try {
                setImageDrawable(checkedDrawable);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException arrayEx) {
                arrayEx.printStackTrace();
            } catch (ActivityNotFoundException activityEx) {
                activityEx.printStackTrace();
            } catch (Resources.NotFoundException rnfe) {
                rnfe.printStackTrace();
            } catch (NullPointerException npe) {
                npe.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            }
        }
        if (checkListener != null) {
            try {
                checkListener.onChecked(this);
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException arrayEx) {
                arrayEx.printStackTrace();
            } catch (ActivityNotFoundException activityEx) {
                activityEx.printStackTrace();
            } catch (Resources.NotFoundException rnfe) {
                rnfe.printStackTrace();
            } catch (NullPointerException npe) {
                npe.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    public interface ImageClickListener {
        void onClick(final View view);
    }

    public interface CheckedChangeListener {
        void onCheckedChanged(final View view, final boolean isChecked);
    }

    public interface CheckListener {
        void onChecked(final View view);
    }

    public interface UncheckListener {
        void onUnchecked(final View view);
    }

}
