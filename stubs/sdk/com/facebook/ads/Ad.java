// Stand-in for the Meta Audience Network SDK (an ad service, not rebuilt here): only the members this app calls.
package com.facebook.ads;

/**
 * This stub declares no methods, unlike the SDK's Ad, which declares loadAd and destroy.
 */
public interface Ad {
}
