// Stand-in for the User Messaging Platform ConsentInformation.
package consent;

import android.content.Context;

import callbacks.UpdateFailureCallback;
import callbacks.UpdateSuccessCallback;
import consentmodel.PrivacyOptionsStatus;
import consentmodel.RequestParameters;
import jobs.ConsentUpdateJob;
import requests.ConsentInfoUpdater;

/**
 * No service: an update answers at once — consent given, privacy options required and their form
 * loaded.
 */
public final class ConsentInformationState {
    public final Object lock = new Object();
    public final ConsentFormManager consentStore;
    public final ConsentInfoUpdater infoUpdater = new ConsentInfoUpdater();
    public RequestParameters requestParameters;
    public PrivacyOptionsStatus privacyOptionsStatus = PrivacyOptionsStatus.UNKNOWN;
    public boolean canRequestAds;
    public boolean consentInfoUpdateCalled;
    public boolean retryInProgress;

    public ConsentInformationState(ConsentFormManager consentStore) {
        this.consentStore = consentStore;
    }

    public void requestConsentInfoUpdate(Context context, RequestParameters parameters) {
        synchronized (lock) {
            consentInfoUpdateCalled = true;
        }
        requestParameters = parameters;
        // Here the update finishes on this thread before the call returns, because the executor
        // runs inline and the job always succeeds. The real User Messaging Platform fetches
        // consent information asynchronously.
        infoUpdater.backgroundExecutor.execute(new ConsentUpdateJob(infoUpdater, context, parameters,
                new UpdateSuccessCallback(25, this), new UpdateFailureCallback(22, this), 3, 0));
    }

    public boolean canRequestAds() {
        return canRequestAds;
    }

    public PrivacyOptionsStatus getPrivacyOptionsRequirementStatus() {
        return privacyOptionsStatus;
    }

    public boolean isConsentInfoUpdateCalled() {
        synchronized (lock) {
            return consentInfoUpdateCalled;
        }
    }

    public boolean isRetryRequestInProgress() {
        synchronized (lock) {
            return retryInProgress;
        }
    }

    public void setRetryInProgress(boolean inProgress) {
        synchronized (lock) {
            retryInProgress = inProgress;
        }
    }
}
