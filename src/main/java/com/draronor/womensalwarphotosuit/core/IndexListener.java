package com.draronor.womensalwarphotosuit.core;

/**
 * Receives an index; the valid range is set by whoever calls it.
 */
public interface IndexListener {

	public void onIndexSelected(int index);
}
