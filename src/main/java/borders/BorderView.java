package borders;

import android.content.Context;
import android.view.View;

import stickers.StickerTextView;

/** The frame drawn around a selected text sticker (its look is the background it is given). */
public final class BorderView extends View {

    public BorderView(StickerTextView sticker, Context context) {
        super(context);
    }
}
