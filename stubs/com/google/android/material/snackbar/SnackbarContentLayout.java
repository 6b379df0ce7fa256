// Stand-in for Material's SnackbarContentLayout.
package com.google.android.material.snackbar;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalladex.halloweenphotoeditor.R;

/** A snackbar's message (id snackbar_text) and its action button. */
public class SnackbarContentLayout extends LinearLayout {
    private final Button actionView;

    public SnackbarContentLayout(Context context, CharSequence message, CharSequence action) {
        super(context);
        TextView messageView = new TextView(context);
        messageView.setId(R.id.snackbar_text);
        messageView.setText(message);
        messageView.setTextColor(Color.WHITE);
        addView(messageView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        // Unlike the library's, this button has no snackbar_action id, so finding it by that id
        // fails.
        actionView = new Button(context);
        actionView.setText(action);
        addView(actionView);
    }

    public Button getActionView() {
        return actionView;
    }
}
