/*
 * Focus listener shared by several owners and chosen by mode. Modes 0 and 1 post TaskRunner jobs
 * 12 and 13 onto the sticker dialog's edit field. Any other mode forwards the change to a
 * SearchView's query-text focus listener.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import app.tasks.TaskRunner;

public final class FocusChangeDispatcher implements View.OnFocusChangeListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public FocusChangeDispatcher(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (mode) {
            case 0:
                ((StickerTextDialog) target).editText.post(new TaskRunner(12, this));
                break;
            case 1:
                ((StickerTextDialog) target).editText.post(new TaskRunner(13, this));
                break;
            default:
                SearchView searchView = (SearchView) target;
                View.OnFocusChangeListener listener = searchView.mOnQueryTextFocusChangeListener;
                // The SearchView may have no query-text focus listener, and then the change is
                // simply dropped.
                if (listener != null) {
                    listener.onFocusChange(searchView, hasFocus);
                    break;
                }
                break;
        }
    }
}
