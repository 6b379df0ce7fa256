package app.receiver;

/**
 * A dialog owner told, through CancelDispatchListener, that its dialog was cancelled.
 */
public interface CancelCallback {
    void onDialogCancelled();
}
