/*
 * Redoes one step of the auto-erase history. EraseView.autoEraseRedo and autoEraseUndo are shared
 * static lists of Base64-encoded bitmaps. Redo pops the newest redo entry, pushes it onto the undo
 * list, decodes it into eraseView.currentBitmap and redraws resultBitmap onto eraseView's canvas.
 * A TaskRunner with code 15 is then posted after 300 ms, whether or not a step was redone.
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

public final class EraseRedoClickListener implements View.OnClickListener {

    public final EraseImage eraseImage;

    public EraseRedoClickListener(EraseImage eraseImage) {
        this.eraseImage = eraseImage;
    }

    @Override
    public void onClick(View v) {
        eraseImage.redoIcon.setColorFilter(eraseImage.getResources().getColor(R.color.tool_active));
        eraseImage.redoText.setTextColor(eraseImage.getResources().getColor(R.color.tool_active));
        EraseView eraseView = eraseImage.eraseView;
        PrintStream out = System.out;
        ArrayList redoList = EraseView.autoEraseRedo;
        out.println("%%%%%% AutoErase_redo.size() " + redoList.size());
        // With an empty redo list nothing is redrawn, but the icon stays highlighted and the
        // delayed task is still posted.
        if (redoList.size() > 0) {
            // History entries are Base64-encoded bitmaps
            String restored = (String) redoList.remove(redoList.size() - 1);
            out.println("%%%%%% AutoErase_redo.size()-1  ==  " + redoList.size());
            // Appending the entry to the undo list makes it the newest undo state, so a following
            // undo moves it back here.
            EraseView.autoEraseUndo.add(restored);
            out.println("%%%%%% AutoErase_redo.size()-1 show ==  " + (redoList.size() - 1));
            Bitmap bitmap;
            try {
                // Flag 0 is Base64.DEFAULT. A decode exception leaves bitmap null and is otherwise
                // ignored, and decodeByteArray also returns null for bytes it cannot decode.
                byte[] bytes = Base64.decode(restored, 0);
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (Exception e) {
                e.getMessage();
                bitmap = null;
            }
            eraseView.currentBitmap = bitmap;
            eraseView.updateBitmap();
            Paint paint = eraseView.bitmapPaint;
            paint.setAlpha(255);
            eraseView.canvas.drawBitmap(eraseView.resultBitmap, 0.0f, 0.0f, paint);
            eraseView.invalidate();
        }
        eraseImage.handler.postDelayed(new TaskRunner(15, this), 300L);
    }
}
