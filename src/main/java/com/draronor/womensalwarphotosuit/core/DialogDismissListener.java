/*
 * Closes the delete dialog when its cancel button is clicked, leaving the record list untouched.
 */
package com.draronor.womensalwarphotosuit.core;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

	final RecordDeleteListener outer;
	final AlertDialog dialog;
	
	DialogDismissListener(RecordDeleteListener out,
			AlertDialog dia) {
		outer = out;
		dialog = dia;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
