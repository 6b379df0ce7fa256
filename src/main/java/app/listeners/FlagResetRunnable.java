/*
 * Posted task that clears the shared canShowAd flag; the flag value 1 and every other value give
 * the same result.
 */
package app.listeners;

import state.AppState;

public final class FlagResetRunnable implements Runnable {
    public final int flag;

    public FlagResetRunnable(int flag) {
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (flag) {
            case 1:
                AppState.canShowAd = false;
                break;
            default:
                AppState.canShowAd = false;
                break;
        }
    }
}
