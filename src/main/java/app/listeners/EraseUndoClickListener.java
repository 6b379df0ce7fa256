/*
 * Undoes one step of the auto-erase history kept in the shared static lists
 * EraseView.autoEraseUndo and autoEraseRedo. The newest undo entry moves to the redo list, and the
 * entry now on top of the undo list is decoded from Base64 and drawn as the current bitmap. A
 * TaskRunner with code 14 is posted after 300 ms on every click.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.util.Base64;
import android.view.View;

import app.tasks.TaskRunner;

import com.dalladex.halloweenphotoeditor.R;
import com.dalladex.halloweenphotoeditor.EraseImage;

import java.io.PrintStream;
import java.util.ArrayList;

public final class EraseUndoClickListener implements View.OnClickListener {

    public final EraseImage eraseImage;

    public EraseUndoClickListener(EraseImage eraseImage) {
        this.eraseImage = eraseImage;
    }

    @Override
    public void onClick(View v) {
        eraseImage.undoIcon.setColorFilter(eraseImage.getResources().getColor(R.color.tool_active));
        eraseImage.undoText.setTextColor(eraseImage.getResources().getColor(R.color.tool_active));
        EraseView eraseView = eraseImage.eraseView;
        PrintStream out = System.out;
        ArrayList undoList = EraseView.autoEraseUndo;
        out.println("%%%%%% AutoErase_undo.size() " + undoList.size());
        // At least two entries are required, so the oldest entry is never removed. For example,
        // with size 3, index 2 is moved to redo, the size drops to 2, and index 1 is shown.
        if (undoList.size() > 1) {
            String removed = (String) undoList.remove(undoList.size() - 1);
            out.println("%%%%%% AutoErase_undo.size()-1  ==  " + undoList.size());
            EraseView.autoEraseRedo.add(removed);
            // After the removal above the size is at least 1, so this check always passes.
            if (undoList.size() > 0) {
                // History entries are Base64-encoded bitmaps
                String previous = (String) undoList.get(undoList.size() - 1);
                out.println("%%%%%% AutoErase_undo.size()-1 show  ==  " + (undoList.size() - 1));
                Bitmap bitmap;
                try {
                    byte[] bytes = Base64.decode(previous, 0);
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                } catch (Exception e) {
                    e.getMessage();
                    bitmap = null;
                }
                eraseView.currentBitmap = bitmap;
                // Clearing the erase paint's transfer mode happens only on undo; redo leaves
                // erasePaint as it is.
                eraseView.erasePaint.setXfermode(null);
                eraseView.updateBitmap();
                Paint paint = eraseView.bitmapPaint;
                paint.setAlpha(255);
                eraseView.canvas.drawBitmap(eraseView.resultBitmap, 0.0f, 0.0f, paint);
                eraseView.invalidate();
            }
        }
        eraseImage.handler.postDelayed(new TaskRunner(14, this), 300L);
    }
}
