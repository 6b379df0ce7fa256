// Stand-in for the User Messaging Platform's consent form manager.
package consent;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * loadedForm is set once the consent information brought a form; formReference holds the privacy
 * options form ready to show. Without a service its work runs at once (executor).
 */
public final class ConsentFormManager {
    public final AtomicReference<Object> loadedForm = new AtomicReference<>();
    public final AtomicReference<LoadedConsentForm> formReference = new AtomicReference<>();
    public final Executor executor = Runnable::run;
}
