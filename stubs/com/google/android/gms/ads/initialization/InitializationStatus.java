// Stand-in for the Google Mobile Ads SDK (not served by a registry): the state after initialisation.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
