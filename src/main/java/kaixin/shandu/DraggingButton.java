/*
 * Moves the button by the raw-screen distance of each move event and keeps it inside its parent.
 * On release it fires a click only if no move shifted it during the gesture. The three fields hold
 * the state of one gesture and are reset by each down event.
 */
package kaixin.shandu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * A button that follows a drag inside its parent. A touch that does not move is a click.
 */
public class DraggingButton extends Button {
    /**
     * These are raw screen coordinates of the last event handled. Local coordinates would change
     * as the view itself moves.
     */
    private float lastX, lastY;
    /**
     * Set by any nonzero move within the current gesture; it suppresses the click on release.
     */
    private boolean moved;

    public DraggingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastX;
                float dy = event.getRawY() - lastY;
                // A zero-distance move neither marks the gesture as a drag nor resets the anchor.
                if (dx != 0 || dy != 0) {
                    moved = true;
                    View parent = (View) getParent();
                    //不超出父布局
                    setX(Math.max(0, Math.min(getX() + dx, parent.getWidth() - getWidth())));
                    setY(Math.max(0, Math.min(getY() + dy, parent.getHeight() - getHeight())));
                    // Re-anchoring here means the next move adds only its own delta and not the
                    // whole distance since the down event.
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    performClick();
                }
                break;
        }
        // Every event is consumed, including down, so the rest of the gesture keeps arriving here.
        // The base button's own click handling never runs; clicks come only from performClick
        // above.
        return true;
    }
}
