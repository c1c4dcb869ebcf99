/*
 * A one-method callback that takes an int level.
 */
package com.draronor.womensalwarphotosuit.core;

/**
 * Receives loading progress; the scale is set by whoever calls it.
 */
public interface ProgressListener {

	public void onProgress(int level);
}
