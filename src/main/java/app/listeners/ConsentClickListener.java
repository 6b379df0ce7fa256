/*
 * Opens the privacy options form when tapped and reports each outcome through a
 * PrivacyFormDismissListener. Without a network connection it only shows a toast. Otherwise it
 * takes the form manager and the consent state from the ConsentComponent providers. It then shows
 * an already loaded form, or posts a numeric error code to the main-thread handler when no state
 * exists or the form is missing or not required. When options are required but nothing is loaded,
 * it also starts one background retry of the consent info update, but only if an update was
 * requested before and no retry is running.
 */
package app.listeners;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import callbacks.UpdateFailureCallback;
import callbacks.UpdateSuccessCallback;
import consent.ConsentComponent;
import consent.ConsentFormManager;
import consent.ConsentInformationState;
import consent.ErrorNotifier;
import consent.LazyProvider;
import consent.LoadedConsentForm;
import consent.MainThread;
import consentmodel.PrivacyOptionsStatus;
import consentmodel.RequestParameters;
import jobs.ConsentUpdateJob;
import requests.ConsentInfoUpdater;
import runnables.IndexedRunnable;

import com.dalladex.halloweenphotoeditor.MainActivity;

import java.util.concurrent.Executor;

public final class ConsentClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ConsentClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.hasNetworkConnection()) {
            Toast.makeText(activity, "Please connect to the Internet", Toast.LENGTH_SHORT).show();
            return;
        }
        // Shows the privacy options form; errors are reported to the listener by code
        PrivacyFormDismissListener listener = new PrivacyFormDismissListener();
        ConsentFormManager formManager = (ConsentFormManager) ((LazyProvider) ConsentComponent.get(activity).formManagerProvider).get();
        // The main-thread check comes before the consent state is read and before any result is
        // posted.
        MainThread.checkMainThread();
        ConsentInformationState consentInfo = (ConsentInformationState) ((LazyProvider) ConsentComponent.get(activity).consentInfoProvider).get();
        // A missing consent state is reported to the listener as code 0 and nothing else happens.
        if (consentInfo == null) {
            MainThread.handler.post(new ErrorNotifier(listener, 0));
            return;
        }
        Object loadedForm = consentInfo.consentStore.loadedForm.get();
        PrivacyOptionsStatus notRequired = PrivacyOptionsStatus.NOT_REQUIRED;
        // This branch covers two cases, a form already held in the consent store or privacy
        // options that are not required; neither case retries the update.
        if (loadedForm != null || consentInfo.getPrivacyOptionsRequirementStatus() == notRequired) {
            Handler handler;
            ErrorNotifier notifier;
            // Not-required wins: even when a form is loaded, the listener gets code 2 and no form
            // is shown.
            if (consentInfo.getPrivacyOptionsRequirementStatus() == notRequired) {
                handler = MainThread.handler;
                notifier = new ErrorNotifier(listener, 2);
            } else {
                // The store holding a form does not mean the manager still holds one; when its
                // reference is empty, code 3 is posted instead.
                LoadedConsentForm form = (LoadedConsentForm) formManager.formReference.get();
                if (form != null) {
                    form.show(activity, listener);
                    // After showing the form, task 7 goes to the manager's executor, and the early
                    // return keeps any error code from being posted.
                    IndexedRunnable task = new IndexedRunnable(7, formManager);
                    formManager.executor.execute(task);
                    return;
                }
                handler = MainThread.handler;
                notifier = new ErrorNotifier(listener, 3);
            }
            handler.post(notifier);
            return;
        }
        // No loaded form while options are required: code 1 is posted at once, and the retry below
        // runs independently of it.
        MainThread.handler.post(new ErrorNotifier(listener, 1));
        if (consentInfo.isConsentInfoUpdateCalled()) {
            boolean retrying;
            // The retry flag is read while holding the consent state's lock.
            synchronized (consentInfo.lock) {
                retrying = consentInfo.retryInProgress;
            }
            if (!retrying) {
                // The flag is set before the job is queued, so a second tap finds a retry in
                // progress and only logs the warning below.
                consentInfo.setRetryInProgress(true);
                RequestParameters parameters = consentInfo.requestParameters;
                UpdateSuccessCallback onSuccess = new UpdateSuccessCallback(25, consentInfo);
                UpdateFailureCallback onFailure = new UpdateFailureCallback(22, consentInfo);
                ConsentInfoUpdater updater = consentInfo.infoUpdater;
                // The job reuses the stored request parameters and runs on the updater's
                // background executor; both callbacks receive the same consent state.
                ConsentUpdateJob job = new ConsentUpdateJob(updater, activity, parameters, onSuccess, onFailure, 3, 0);
                ((Executor) updater.backgroundExecutor).execute(job);
                return;
            }
        }
        // Reached when no update was ever requested or a retry is already running; only a warning
        // is logged.
        Log.w("UserMessagingPlatform",
                "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + consentInfo.isConsentInfoUpdateCalled()
                + ", retryRequestIsInProgress=" + consentInfo.isRetryRequestInProgress());
    }
}
