/*
 * Handles a long press on a records list item by showing a yes/no prompt dialog; the yes button
 * hands the pressed position and the dialog to DeleteConfirmListener, and the no button hands the
 * dialog to DialogDismissListener.
 */
package com.draronor.womensalwarphotosuit.core;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class RecordDeleteListener implements AdapterView.OnItemLongClickListener {
    final RecordsWindow window;

    RecordDeleteListener(RecordsWindow recordsWindow) {
        this.window = recordsWindow;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.window);
        // Inflated without a parent because the dialog builder hosts the view.
        View promptView = LayoutInflater.from(this.window.getApplicationContext()).inflate(R.layout.prompt_window, null);
        builder.setView(promptView);
        AlertDialog dialog = builder.create();
        dialog.show();
        ((TextView) promptView.findViewById(R.id.window_title)).setText("Do you want to delete this File?");
        promptView.findViewById(R.id.yesBtn).setOnClickListener(new DeleteConfirmListener(this, position, dialog));
        promptView.findViewById(R.id.noBtn).setOnClickListener(new DialogDismissListener(this, dialog));
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
