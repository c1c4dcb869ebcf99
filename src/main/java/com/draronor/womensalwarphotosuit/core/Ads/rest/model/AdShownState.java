/*
 * Static ad display state that lasts for the life of the process.
 */
package com.draronor.womensalwarphotosuit.core.Ads.rest.model;

public class AdShownState {
    /** Set once the update prompt has been shown in this process. */
    public static boolean dialogShown = false;
}
