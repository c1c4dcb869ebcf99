/*
 * Names two JSON files in the app's private files folder and writes text to them.
 */
package com.draronor.womensalwarphotosuit.vq1.common.utils;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The files that keep the last ads config and store list for offline starts.
 */
public class ConfigFileHelper {

    public static File getConfigFile(Context context) {
        return new File(context.getFilesDir(), "ads_config.json");
    }

    public static File getStoreAdsFile(Context context) {
        return new File(context.getFilesDir(), "store_ads.json");
    }

    public static void saveConfig(File file, String json) {
        // FileWriter overwrites the whole file, and try-with-resources closes it even when the
        // write fails. A failure is only printed.
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(json);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
