package stickers;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * One touch listener for a text sticker and its handles: a touch selects the sticker; dragging the
 * sticker moves it, the rotate handle turns it and the scale handle sizes it about its centre; a
 * double tap on the sticker opens its text for editing. The delete handle's touch passes on to its
 * click.
 */
public final class StickerTouchListener implements View.OnTouchListener {
    public final StickerTextView sticker;
    private float lastX;
    private float lastY;
    private double startAngle;
    private double startDistance;
    private float startRotation;
    private float startScale;
    private long lastDownTime;

    public StickerTouchListener(StickerTextView sticker) {
        this.sticker = sticker;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            sticker.operationListener.onSelect();
        }
        if (view == sticker.deleteHandle) {
            return false;
        }
        float x = event.getRawX();
        float y = event.getRawY();
        // The centre stays put while the sticker turns or scales, as both pivot on it.
        int[] parent = new int[2];
        ((View) sticker.getParent()).getLocationOnScreen(parent);
        float centerX = parent[0] + sticker.getX() + sticker.getWidth() / 2.0f;
        float centerY = parent[1] + sticker.getY() + sticker.getHeight() / 2.0f;
        double angle = Math.toDegrees(Math.atan2(y - centerY, x - centerX));
        double distance = Math.hypot(x - centerX, y - centerY);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (view == sticker && event.getEventTime() - lastDownTime < ViewConfiguration.getDoubleTapTimeout()) {
                    sticker.operationListener.onEdit();
                }
                lastDownTime = event.getEventTime();
                lastX = x;
                lastY = y;
                startAngle = angle;
                startDistance = distance;
                startRotation = sticker.getRotation();
                startScale = sticker.getScaleX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (view == sticker.rotateHandle) {
                    sticker.setRotation((float) (startRotation + angle - startAngle));
                } else if (view == sticker.scaleHandle) {
                    float scale = Math.max((float) (startScale * distance / startDistance), (float) sticker.minSize / sticker.getWidth());
                    sticker.setScaleX(scale);
                    sticker.setScaleY(scale);
                } else {
                    sticker.setX(sticker.getX() + x - lastX);
                    sticker.setY(sticker.getY() + y - lastY);
                    lastX = x;
                    lastY = y;
                }
                break;
            default:
                break;
        }
        return true;
    }
}
