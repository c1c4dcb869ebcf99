/*
 * Turns touches on an InteractiveImageView into a pressed or toggled look. In push mode (toggling
 * false), a press shows the checked image and a release shows the unchecked one. In toggle mode,
 * each press flips checked and its image, and the view's change listener gets the new state. Every
 * release also calls performClick.
 */
package com.draronor.womensalwarphotosuit.core;

import android.content.ActivityNotFoundException;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;

class InteractiveImageTouchListener implements View.OnTouchListener {

	final InteractiveImageView imageView;
	
	InteractiveImageTouchListener(InteractiveImageView change) {
		imageView = change;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v.getId() == imageView.getId()) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
					// This branch covers push mode, or toggle mode while unchecked: it shows the
					// checked image, and in toggle mode it also marks the view checked.
					if (!imageView.toggling || (imageView.toggling && !imageView.checked)) {
						try {
							imageView.showChecked();
							if (imageView.toggling) {
								try {
									imageView.checked = true;
								} catch (OutOfMemoryError oE) {
									oE.printStackTrace();
								} catch (ArrayIndexOutOfBoundsException aE) {
									aE.printStackTrace();
								} catch (ActivityNotFoundException anfE) {
									anfE.printStackTrace();
								} catch (Resources.NotFoundException nfE) {
									nfE.printStackTrace();
								} catch (NullPointerException nE) {
									nE.printStackTrace();
								} catch (StackOverflowError sE) {
									sE.printStackTrace();
								}
							}
						} catch (OutOfMemoryError oE) {
							oE.printStackTrace();
						} catch (ArrayIndexOutOfBoundsException aE) {
							aE.printStackTrace();
						} catch (ActivityNotFoundException anfE) {
							anfE.printStackTrace();
						} catch (Resources.NotFoundException nfE) {
							nfE.printStackTrace();
						} catch (NullPointerException nE) {
							nE.printStackTrace();
						} catch (StackOverflowError sE) {
							sE.printStackTrace();
						}
					} else if (imageView.toggling && imageView.checked){
						try {
							imageView.checked = false;
							imageView.showUnchecked();
						} catch (OutOfMemoryError oE) {
							oE.printStackTrace();
						} catch (ArrayIndexOutOfBoundsException aE) {
							aE.printStackTrace();
						} catch (ActivityNotFoundException anfE) {
							anfE.printStackTrace();
						} catch (Resources.NotFoundException nfE) {
							nfE.printStackTrace();
						} catch (NullPointerException nE) {
							nE.printStackTrace();
						} catch (StackOverflowError sE) {
							sE.printStackTrace();
						}
					}
					// Only toggle mode reports the state after the press; push presses never call
					// the listener.
					if (imageView.toggling && imageView.checkedChangeListener != null) {
						imageView.checkedChangeListener.onCheckedChanged(imageView, 
								imageView.checked);
					}
					break;
				// Toggle mode keeps its current image on release, while push mode reverts to
				// unchecked.
				case MotionEvent.ACTION_UP:
					if (!imageView.toggling) {
						imageView.showUnchecked();
					}
					// A release is also a click for a standard click listener.
					v.performClick();
					break;
			}
		}
		// Returns true for every event, including events for other views, so all touches stop
		// here.
		return true;
	}
}
