/*
 * Plays the record for one row's play button, using the position fixed when the row was built; an
 * IOException is only printed.
 */
package com.draronor.womensalwarphotosuit.core;

import android.view.View;

import java.io.IOException;

class RecordPlayClickListener implements View.OnClickListener {

	final RecordsAdapter adapter;
	final int position;
	
	RecordPlayClickListener(RecordsAdapter adapter,
			int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		try {
			RecordsWindow.playRecord(position, v);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
