// Stand-in for the User Messaging Platform's indexed task (index 7: reload the privacy options form).
package runnables;

import consent.ConsentFormManager;
import consent.LoadedConsentForm;

/**
 * Loads a fresh privacy options form after one was shown.
 */
public final class IndexedRunnable implements Runnable {
    public final ConsentFormManager formManager;

    public IndexedRunnable(int index, ConsentFormManager formManager) {
        this.formManager = formManager;
    }

    @Override
    public void run() {
        formManager.formReference.set(new LoadedConsentForm());
    }
}
