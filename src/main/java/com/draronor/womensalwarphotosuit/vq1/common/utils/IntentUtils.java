/*
 * A helper that opens the store listing for a package name.
 */
package com.draronor.womensalwarphotosuit.vq1.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentUtils {

    /**
     * Opens the store page of the given package, in the web browser when no store app is there.
     */
    public static void openPlayStore(Context context, String packageName) {
        try {
            // The market scheme is handled by a store app. When none is installed,
            // ActivityNotFoundException leads to the web page instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
