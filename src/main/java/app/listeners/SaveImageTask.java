/*
 * Background task that deletes a file and then asks the media scanner to rescan the sticker
 * activity's image path. The completion runnable must be a TaskRunner whose target is another
 * TaskRunner targeting a StickerAndTextViewActivity, because that chain supplies both the scan
 * context and the path.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.os.AsyncTask;

import app.tasks.TaskRunner;

import com.dalladex.halloweenphotoeditor.StickerAndTextViewActivity;

import java.io.File;

public final class SaveImageTask extends AsyncTask {
    public final Runnable onComplete;
    public final File file;

    public SaveImageTask(Runnable callback, File file) {
        super();
        this.onComplete = callback;
        this.file = file;
    }

    public final void deleteAndScan() {
        TaskRunner runner = (TaskRunner) onComplete;
        // The image path is read before the file is deleted.
        String imagePath = ((StickerAndTextViewActivity) ((TaskRunner) runner.target).target).imageUri.getPath();
        file.delete();
        // A second delete is tried only if the file still exists after the first.
        if (file.exists()) {
            file.delete();
        }
        // Scanning the path makes the media store update its entry for it.
        MediaScannerConnection.scanFile((StickerAndTextViewActivity) ((TaskRunner) runner.target).target, new String[]{imagePath}, null, null);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        deleteAndScan();
        return null;
    }
}
