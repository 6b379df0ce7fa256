// Stand-in for the User Messaging Platform's consent information update job.
package jobs;

import android.content.Context;

import consentmodel.RequestParameters;
import requests.ConsentInfoUpdater;

/**
 * No service: the update succeeds at once (onFailure is never told).
 */
public final class ConsentUpdateJob implements Runnable {
    public final Runnable onSuccess;

    public ConsentUpdateJob(ConsentInfoUpdater updater, Context context, RequestParameters parameters,
                            Runnable onSuccess, Runnable onFailure, int attempts, int delay) {
        this.onSuccess = onSuccess;
    }

    @Override
    public void run() {
        onSuccess.run();
    }
}
