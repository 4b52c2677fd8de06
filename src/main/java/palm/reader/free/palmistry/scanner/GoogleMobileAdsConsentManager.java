/*
 * Wraps the User Messaging Platform consent flow for one Activity. The constructor fetches the
 * ConsentInformation object that every other method shares. gatherConsent refreshes the stored
 * consent status, shows the consent form only when it is required, and reports the outcome through
 * the listener. canRequestAds and isPrivacyOptionsRequired only read that shared object, so their
 * answers reflect whatever the last update stored.
 */
package palm.reader.free.palmistry.scanner;

import android.app.Activity;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class GoogleMobileAdsConsentManager {

    public interface OnConsentGatheringCompleteListener {
        /**
         * Receives null when gathering finished without error; otherwise it receives the FormError
         * from either the update request or the form load and show.
         */
        void consentGatheringComplete(FormError error);
    }

    private final ConsentInformation consentInformation;

    private final Activity activity;

    public GoogleMobileAdsConsentManager(Activity activity) {
        this.activity = activity;
        this.consentInformation = UserMessagingPlatform.getConsentInformation(activity);
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    public boolean isPrivacyOptionsRequired() {
        return consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    public void gatherConsent(
            OnConsentGatheringCompleteListener onConsentGatheringCompleteListener) {

        // The debug settings attach a hashed test device id to the request through the parameters
        // built below.
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(activity)
                .addTestDeviceHashedId("TEST-DEVICE-HASHED-ID")
                .build();

        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setConsentDebugSettings(debugSettings)
                .build();

        // Each path ends in one listener call. On success, the form is loaded and shown only if
        // required, and the listener fires after it is dismissed or fails. On failure, the
        // listener gets the request error directly.
        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                () -> {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            activity,
                            loadAndShowError -> {
                                onConsentGatheringCompleteListener.consentGatheringComplete(loadAndShowError);
                            }
                    );
                },
                requestConsentError -> {
                    onConsentGatheringCompleteListener.consentGatheringComplete(requestConsentError);
                });
    }

    /**
     * Uses the Activity passed in here, not the one held since construction.
     */
    public void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener onConsentFormDismissedListener) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, onConsentFormDismissedListener);
    }
}
