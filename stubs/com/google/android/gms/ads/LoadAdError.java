// Stand-in for the Google Mobile Ads SDK (not served by a registry): an error from an ad load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
