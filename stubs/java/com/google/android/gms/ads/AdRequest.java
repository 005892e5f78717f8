// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): a request carries
// nothing, since there is no ad service to send it to.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
