package app.listeners;

import android.util.Log;

import consent.LoadedConsentForm;

/**
 * Hears that the privacy options form closed, or the error code saying why it could not show
 * (0 no consent information, 1 not loaded yet, 2 not required, 3 form gone), and logs it.
 */
public final class PrivacyFormDismissListener implements LoadedConsentForm.DismissListener {
    @Override
    public void onConsentFormDismissed(Integer errorCode) {
        if (errorCode == null) {
            Log.d("PrivacyForm", "Privacy options form dismissed");
        } else {
            Log.w("PrivacyForm", "Privacy options form error " + errorCode);
        }
    }
}
