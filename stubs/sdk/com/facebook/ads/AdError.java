// Stand-in for the Meta Audience Network SDK (an ad service, not rebuilt here): only the members this app calls.
package com.facebook.ads;

/**
 * This stub has no getErrorCode or getErrorMessage, unlike the SDK's AdError, so its code and
 * message cannot be read back.
 */
public class AdError {
    /** The error the SDK gives when it has no ad to serve. */
    public static final AdError NO_FILL = new AdError(1001, "No Fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

}
