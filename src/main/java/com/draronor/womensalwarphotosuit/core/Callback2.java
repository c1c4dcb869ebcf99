package com.draronor.womensalwarphotosuit.core;

/**
 * A single action with no arguments and no result.
 */
public interface Callback2 {
	public void run();
}
