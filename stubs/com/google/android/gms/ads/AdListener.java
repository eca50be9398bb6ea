// Stand-in for Google Mobile Ads' AdListener (Google Play services).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
