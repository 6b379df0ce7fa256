/*
 * One seek bar listener class serves four erase controls, chosen by seekType. Value 0 moves the
 * erase view's offset, 1 sets the threshold size, 2 the smoothness, and any other value the brush
 * stroke width.
 */
package app.listeners;

import android.widget.SeekBar;

import com.dalladex.halloweenphotoeditor.EraseImage;

public final class EraseSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int seekType;
    public final EraseImage eraseImage;

    public EraseSeekBarListener(EraseImage eraseImage, int seekType) {
        this.seekType = seekType;
        this.eraseImage = eraseImage;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekType) {
            case 0:
                // the offset moves by the progress scaled down by stepDivisor
                EraseView drawView = eraseImage.eraseView;
                drawView.progress = progress;
                drawView.previousOffset = drawView.baseOffset;
                // Example: progress 30 with stepDivisor 3 and startOffset 100 gives step 10 and
                // offset 90, so a higher progress lowers the offset.
                int currentStep = (int) (progress / drawView.stepDivisor);
                drawView.step = currentStep;
                drawView.offset = drawView.startOffset - currentStep;
                drawView.invalidate();
                drawView.invalidate();
                break;
            case 1:
                eraseImage.eraseView.sethresoldSize(progress);
                break;
            case 2:
                // The added constants set the floor of each control: progress 0 gives smoothness 2
                // here and stroke width 8 below.
                eraseImage.eraseView.setSmoothness(progress + 2);
                break;
            default:
                eraseImage.eraseView.setPaintStrokeWidth(progress + 8);
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
