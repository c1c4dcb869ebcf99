/*
 * An AlertDialog set up entirely in its constructor, so callers only need to call show().
 */
package com.draronor.womensalwarphotosuit.vq1.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks before leaving: Yes closes all of the app's screens, No only closes the dialog.
 */
public class ExitDialog extends AlertDialog {

    public ExitDialog(final Activity activity) {
        super(activity);
        setMessage("Do you want to exit?");
        // finishAffinity finishes this activity and the ones below it in the task that share its
        // affinity.
        setButton(BUTTON_POSITIVE, "Yes", (dialog, which) -> activity.finishAffinity());
        setButton(BUTTON_NEGATIVE, "No", (dialog, which) -> dismiss());
    }
}
