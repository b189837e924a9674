/*
 * Stand-in for SwipeBackActivity (me.imid.swipebacklayout.lib.app.SwipeBackActivity), which is not
 * served: a plain AppCompatActivity that owns a SwipeBackLayout, hands it the window's touches,
 * and lets a screen switch the swipe off (getSwipeBackLayout, setSwipeBackEnable).
 */
package me.imid.swipebacklayout.lib.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackActivity extends AppCompatActivity {
    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Never added to the view tree here, while the library moves the content into it; touches
        // reach it only through dispatchTouchEvent.
        mSwipeBackLayout = new SwipeBackLayout(this);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mSwipeBackLayout != null && mSwipeBackLayout.trackTouch(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
