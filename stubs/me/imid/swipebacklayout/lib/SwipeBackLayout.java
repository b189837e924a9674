/*
 * Stand-in for SwipeBackLayout (me.imid.swipebacklayout.lib.SwipeBackLayout), which is not served.
 * It keeps the members the project calls (EDGE_LEFT, setEdgeTrackingEnabled, setEnableGesture)
 * and does the one thing the screens rely on: a drag that starts at the left edge and crosses a
 * third of the window closes the activity. No sliding animation or scrim is drawn.
 */
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;

    private static final int EDGE_SIZE_DP = 20;

    private final Activity activity;
    private int trackingEdges = EDGE_LEFT;
    private boolean enable = true;
    private boolean dragging;
    private float downX;

    public SwipeBackLayout(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        trackingEdges = edgeFlags;
    }

    public void setEnableGesture(boolean enable) {
        this.enable = enable;
        dragging = false;
    }

    /**
     * Sees every touch of the activity's window (SwipeBackActivity hands them on). Returns true
     * when a left-edge drag has just closed the activity, so the event goes no further.
     */
    public boolean trackTouch(MotionEvent ev) {
        // Only the left edge is handled here; the library's right and bottom edge flags select
        // nothing.
        if (!enable || (trackingEdges & EDGE_LEFT) == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = downX <= EDGE_SIZE_DP * getResources().getDisplayMetrics().density;
                return false;
            case MotionEvent.ACTION_UP:
                boolean close = dragging
                        && ev.getX() - downX > activity.getWindow().getDecorView().getWidth() / 3f;
                dragging = false;
                if (close) {
                    activity.finish();
                }
                return close;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return false;
            default:
                return false;
        }
    }
}
