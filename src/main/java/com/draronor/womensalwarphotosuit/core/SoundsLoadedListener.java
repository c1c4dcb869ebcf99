/*
 * A one-method callback with no arguments and no result.
 */
package com.draronor.womensalwarphotosuit.core;

/**
 * Told once the sounds have loaded.
 */
public interface SoundsLoadedListener {
	public void run();
}
