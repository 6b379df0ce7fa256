package stickers;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import borders.BorderView;
import callbacks.OperationCallback;

/**
 * The draggable text sticker: a text view inside a border with edit, delete, rotate and scale
 * handles (StickerTouchListener moves, turns and sizes it). Border and handles hide while it is not
 * selected.
 */
public class StickerTextView extends FrameLayout {
    public int minSize;
    public float limitLeft;
    public float limitTop;
    public float limitRight;
    public float limitBottom;
    public BorderView borderView;
    public ImageView scaleHandle;
    public ImageView deleteHandle;
    public ImageView editHandle;
    public ImageView rotateHandle;
    public int screenWidth;
    public int screenHeight;
    public int alignment;
    public float textSize;
    public final TextView textView;
    public OperationCallback operationListener;
    private Typeface typeface;
    private boolean bold;
    private int shadowColor;
    private int shadowWidth;

    public StickerTextView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
    }

    public View getMainView() {
        return textView;
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public String getText() {
        return textView.getText().toString();
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    /** Size in sp. */
    public void setTextSize(float size) {
        textSize = size;
        textView.setTextSize(size);
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTypefaceStyle(Typeface typeface, int style) {
        this.typeface = typeface;
        bold = style == Typeface.BOLD;
        textView.setTypeface(typeface, style);
    }

    public Typeface getTypefaceFonts() {
        return typeface;
    }

    /** True while the text is bold. */
    public boolean getFonttype() {
        return bold;
    }

    /** Shadow of the given colour, blurred by width px; 0 means no shadow. */
    public void setShadowColor(int color, int width) {
        shadowColor = color;
        shadowWidth = width;
        textView.setShadowLayer(width, 0.0f, 0.0f, color);
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public int getShadowWidth() {
        return shadowWidth;
    }

    /** Underlines the text; the button is the toolbar's underline button. */
    public void setUnderline(View button) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /** 0 while the text is underlined, 1 otherwise. */
    public int getUnderlineFind() {
        return (textView.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0 ? 0 : 1;
    }

    public void setText_Allignment(int gravity) {
        textView.setGravity(gravity | Gravity.CENTER_VERTICAL);
    }

    public void setAllignmentIntValue(int alignment) {
        this.alignment = alignment;
    }

    public int getAllignmentIntValue() {
        return alignment;
    }

    public void setOperationListener(OperationCallback listener) {
        operationListener = listener;
    }

    /** Shows or hides the border and the four handles. */
    public void setControlItemsHidden(boolean hidden) {
        int visibility = hidden ? View.INVISIBLE : View.VISIBLE;
        borderView.setVisibility(visibility);
        scaleHandle.setVisibility(visibility);
        deleteHandle.setVisibility(visibility);
        editHandle.setVisibility(visibility);
        rotateHandle.setVisibility(visibility);
    }
}
