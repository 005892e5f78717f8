// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): the status handed to
// the initialization listener.
package com.google.android.gms.ads.initialization;

/**
 * Empty class here, while the SDK's is an interface reporting adapter statuses.
 */
public class InitializationStatus {
}
