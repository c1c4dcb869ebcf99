/*
 * Confirms a record delete: removes its file and list entry, refreshes the list, closes the
 * dialog, and shows the empty message once no records remain.
 */
package com.draronor.womensalwarphotosuit.core;

import android.app.AlertDialog;
import android.view.View;

import java.io.File;

class DeleteConfirmListener implements View.OnClickListener {

	final RecordDeleteListener outer;
	final int position;
	final AlertDialog dialog;

	DeleteConfirmListener(RecordDeleteListener out,
			int pos, AlertDialog dia) {
		outer = out;
		position = pos;
		dialog = dia;
	}
	
	@Override
	public void onClick(View v) {
		// The path is read before removal, since after remove the same index names the next
		// record.
		new File(RecordsWindow.records.get(position).getFilePath()).delete();
		RecordsWindow.records.remove(position);
		outer.window.adapter.notifyDataSetChanged();
		dialog.dismiss();
		if (RecordsWindow.records.size() == 0) {
			outer.window.emptyMessage.setVisibility(View.VISIBLE);
		}
}
}
