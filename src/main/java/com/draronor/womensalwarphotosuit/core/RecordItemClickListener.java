/*
 * Plays the record at the tapped list position through RecordsWindow.playRecord, passing the row
 * view; an IOException is only printed.
 */
package com.draronor.womensalwarphotosuit.core;

import android.view.View;
import android.widget.AdapterView;

import java.io.IOException;

class RecordItemClickListener implements AdapterView.OnItemClickListener {

	final RecordsWindow window;
	
	RecordItemClickListener(RecordsWindow window) {
		this.window = window;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			RecordsWindow.playRecord(position, view);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
