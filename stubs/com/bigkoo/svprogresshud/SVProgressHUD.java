// Stands in for SVProgressHUD (com.bigkoo:svprogresshud), which the registry does not serve.
// A plain dialog that shows the status text: showWithStatus stays until dismiss(), while the
// success, error and info variants close by themselves after a moment.
package com.bigkoo.svprogresshud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SVProgressHUD {

    /**
     * None lets touches reach the screen behind, Clear blocks them, GradientCancel dims the screen
     * and closes on a touch outside.
     */
    public enum SVProgressHUDMaskType {
        /**
         * The library's mask enum also has Black, Gradient, ClearCancel and BlackCancel; only
         * these three exist here.
         */
        None, Clear, GradientCancel
    }

    /** How long a success, error or info status stays up. */
    private static final long STATUS_DURATION_MS = 1000;

    private final Context context;
    private final Dialog dialog;
    private final ProgressBar progressBar;
    private final TextView statusView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            // The owning screen may be gone by the time the status expires.
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            dismiss();
        }
    };

    public SVProgressHUD(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context);
        statusView = new TextView(context);
        statusView.setGravity(Gravity.CENTER);
        content.addView(progressBar);
        content.addView(statusView);
        dialog.setContentView(content);
    }

    public void showWithStatus(String status) {
        show(status, true, SVProgressHUDMaskType.Clear);
    }

    public void showSuccessWithStatus(String status) {
        show(status, false, SVProgressHUDMaskType.Clear);
    }

    public void showErrorWithStatus(String status) {
        show(status, false, SVProgressHUDMaskType.Clear);
    }

    public void showErrorWithStatus(String status, SVProgressHUDMaskType maskType) {
        show(status, false, maskType);
    }

    public void showInfoWithStatus(String status) {
        show(status, false, SVProgressHUDMaskType.Clear);
    }

    public void showInfoWithStatus(String status, SVProgressHUDMaskType maskType) {
        show(status, false, maskType);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        handler.removeCallbacks(dismissTask);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * A busy status shows the spinner and stays; any other status closes after
     * STATUS_DURATION_MS. A new status replaces the one showing and its pending close.
     */
    private void show(String status, boolean busy, SVProgressHUDMaskType maskType) {
        handler.removeCallbacks(dismissTask);
        // Success, error and info show only their text here, while the library shows an icon for
        // each in place of the spinner.
        progressBar.setVisibility(busy ? View.VISIBLE : View.GONE);
        statusView.setText(status);

        Window window = dialog.getWindow();
        if (maskType == SVProgressHUDMaskType.GradientCancel) {
            // GradientCancel only dims the window here, while the library draws a gradient mask
            // behind the HUD.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        if (maskType == SVProgressHUDMaskType.None) {
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
        dialog.setCanceledOnTouchOutside(maskType == SVProgressHUDMaskType.GradientCancel);

        if (!dialog.isShowing()) {
            dialog.show();
        }
        if (!busy) {
            handler.postDelayed(dismissTask, STATUS_DURATION_MS);
        }
    }
}
