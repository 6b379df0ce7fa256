// Stand-in for the User Messaging Platform's update-success handler (index 25).
package callbacks;

import consent.ConsentInformationState;
import consent.LoadedConsentForm;
import consentmodel.PrivacyOptionsStatus;

/**
 * Stores the answer: ads may be requested, the privacy options are required and their form is
 * loaded; a retry is over.
 */
public final class UpdateSuccessCallback implements Runnable {
    public final ConsentInformationState consentInfo;

    public UpdateSuccessCallback(int index, ConsentInformationState consentInfo) {
        this.consentInfo = consentInfo;
    }

    @Override
    public void run() {
        LoadedConsentForm form = new LoadedConsentForm();
        consentInfo.consentStore.loadedForm.set(form);
        consentInfo.consentStore.formReference.set(form);
        consentInfo.privacyOptionsStatus = PrivacyOptionsStatus.REQUIRED;
        consentInfo.canRequestAds = true;
        consentInfo.setRetryInProgress(false);
    }
}
