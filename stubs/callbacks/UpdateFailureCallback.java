// Stand-in for the User Messaging Platform's update-failure handler (index 22).
package callbacks;

import consent.ConsentInformationState;

/**
 * Ends a retry after a failed update.
 */
public final class UpdateFailureCallback implements Runnable {
    public final ConsentInformationState consentInfo;

    public UpdateFailureCallback(int index, ConsentInformationState consentInfo) {
        this.consentInfo = consentInfo;
    }

    @Override
    public void run() {
        consentInfo.setRetryInProgress(false);
    }
}
