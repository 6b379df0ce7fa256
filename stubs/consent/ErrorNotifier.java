// Stand-in for the User Messaging Platform's posted form error.
package consent;

/**
 * Tells the listener the form could not show, with the error code.
 */
public final class ErrorNotifier implements Runnable {
    public final LoadedConsentForm.DismissListener listener;
    public final int code;

    public ErrorNotifier(LoadedConsentForm.DismissListener listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        listener.onConsentFormDismissed(code);
    }
}
