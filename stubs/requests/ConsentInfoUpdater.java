// Stand-in for the User Messaging Platform's consent information requester.
package requests;

import java.util.concurrent.Executor;

/**
 * Runs the update jobs; with no service they run at once.
 */
public final class ConsentInfoUpdater {
    public final Executor backgroundExecutor = Runnable::run;
}
