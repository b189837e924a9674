/*
 * Shared base for the app's screens. Each instance registers with ActivityStack in onCreate and
 * leaves it in onDestroy. On top of that it adds left-edge swipe-to-close, a translucent status
 * bar, a progress HUD and a common title bar built from views the subclass layout must contain.
 * Member data is stored as JSON in SharedUtils under TAG_MEMBER and parsed again on every call.
 * Taps outside a focused EditText hide the soft keyboard, and clicks are debounced before they
 * reach the abstract OnClick. onCreate must run before the HUD, swipe or title-bar helpers,
 * because it creates the objects they use.
 */
package com.talnonia.service.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.talnonia.service.R;
import com.talnonia.service.model.Subscriber;
import com.talnonia.service.model.User;
import com.talnonia.service.utils.ActivityStack;
import com.talnonia.service.utils.NoDoubleClickUtils;
import com.talnonia.service.utils.ScreenUtils;
import com.talnonia.service.utils.Sha1Utlis;
import com.talnonia.service.utils.SharedUtils;
import com.talnonia.service.utils.StringUtil;

import java.util.ArrayList;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public abstract class BaseActivity extends SwipeBackActivity implements View.OnClickListener {
    private static final String TAG = BaseActivity.class.getSimpleName();
    public static boolean isRestart = false;
    public Context mContext;
    public Dialog dialog;
    public TextView tvTitle;
    public ImageView ivBack;
    public ImageView ivRight;
    public TextView tvRight;
    public TextView tvRightS;
    public View vTitle;
    private SVProgressHUD svp = null;
    /**
     * Each onCreate overwrites this, so it points at the most recently created screen, not
     * necessarily the visible one.
     */
    public static BaseActivity instance = null;
    public SwipeBackLayout mSwipeBackLayout;

    //屏蔽字体设置不会自适应大小
    @Override
    public Resources getResources() {
        // Runs on every resource lookup. Each call applies a freshly built default Configuration,
        // so the system font scale never takes effect.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config,res.getDisplayMetrics());
        return res;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        instance = this;
        ActivityStack.getInstance().pushActivity(this);
        // Gives the window a transparent background and removes the decor background, so only the
        // subclass layout draws the content area.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().getDecorView().setBackground(null);
        mSwipeBackLayout = getSwipeBackLayout();
        // Limits swipe-to-close to drags that start at the left edge.
        restoreTrackingMode();
        // On API 19 and above, content draws under a translucent status bar. initTopBar
        // compensates by sizing the v_title spacer to the status-bar height on the same API
        // levels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The HUD is created last. The show methods dereference it directly, so they must not be
        // called before onCreate.
        svp = new SVProgressHUD(mContext);
    }

    //恢复追踪方式
    private void restoreTrackingMode() {
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
    }

    /**
     * Turns the whole swipe-back gesture on or off. mSwipeBackLayout is assigned in onCreate, so
     * this needs onCreate to have run.
     */
    public void setEnableGesture(boolean enable) {
        mSwipeBackLayout.setEnableGesture(enable);
    }

    /**
     * userKey
     */
    public String getUserKey() {
        return SharedUtils.getInstance().getTagSp("TAG_USER_KEY");
    }

    public String getAppKey(ArrayList<String> aList) {
        // Returns null when no member JSON is stored. Otherwise the list, the member's id and the
        // user key go to Sha1Utlis.validateAppKey. getCurrentUser runs twice here, so the JSON is
        // parsed twice.
        if (getCurrentUser() == null) {
            return null;
        }
        return Sha1Utlis.validateAppKey(aList, getCurrentUser().getId(), getUserKey());
    }

    /**
     * get user
     */
    public User getCurrentUser() {
        // Gson returns null for a null or empty string, so this yields null when no member is
        // saved. Each call builds a new object, so edits to it are not written back to storage.
        return new Gson().fromJson(SharedUtils.getInstance().getTagSp("TAG_MEMBER"), User.class);
    }

    /**
     * status
     */
    public static String getStatus(String status) {

        // Maps the codes "0" through "9" to fixed display labels, and any other code gives an
        // empty string. A null status throws NullPointerException, because a String switch
        // dereferences its argument.
        switch (status) {
            case "0":
                return "待发布";
            case "1":
                return "竞价中";
            case "2":
                return "待抢单";
            case "3":
                return "待服务";
            case "4":
                return "服务中";
            case "5":
                return "待支付";
            case "6":
                return "质保中";
            case "7":
                return "已完成";
            case "8":
                return "退单";
            case "9":
                return "待评价";
        }
        return "";
    }

    public Subscriber getSubscriber() {
        // Reads the same stored JSON as getCurrentUser, parsed into the Subscriber type instead.
        return new Gson().fromJson(SharedUtils.getInstance().getTagSp("TAG_MEMBER"), Subscriber.class);
    }

    public boolean isOrganization() {
        // True only when the type is exactly "1". With no stored member, getSubscriber returns
        // null and this call throws.
        if (getSubscriber().getType().equals("1")) {//1 - 企业
            return true;
        }
        return false;
    }

    /**
     * get user
     */
    public User getUserObject() {
        return new Gson().fromJson(SharedUtils.getInstance().getTagSp("TAG_MEMBER"), User.class);
    }

    public void initTopBar(String title, String rontTxt, boolean backVisible, boolean righVisible) {
        // Passes null as the second right text, so this overload always hides tv_right_s.
        initTopBar(title, rontTxt, null, backVisible, righVisible);
    }

    public void initTopBar(String title, String rontTxt, String righTxt, boolean backVisible, boolean righVisible) {
        // Call this after setContentView. The layout must contain v_title, tv_title, tv_right,
        // tv_right_s, iv_back and iv_right, or the later calls on these views fail.
        vTitle = findViewById(R.id.v_title);
        // v_title is a spacer as tall as the status bar, sitting under the translucent bar set in
        // onCreate. Below API 19 nothing overlaps, so the spacer is hidden.
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams params = vTitle.getLayoutParams();
            params.height = ScreenUtils.getStatusHeight(mContext);
            vTitle.setLayoutParams(params);
        } else {
            vTitle.setVisibility(View.GONE);
        }

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvRightS = (TextView) findViewById(R.id.tv_right_s);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivRight = (ImageView) findViewById(R.id.iv_right);

        if (title != null) {
            tvTitle.setText(title);
        }
        // A null rontTxt hides tv_right, but an empty string leaves it visible and blank.
        // tv_right_s below is tested with StringUtil.isEmpty instead of a null check.
        if (rontTxt != null) {
            tvRight.setText(rontTxt);
        } else {
            tvRight.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(righTxt)) {
            tvRightS.setText(righTxt);
        } else {
            tvRightS.setVisibility(View.GONE);
        }

        if (backVisible) {
            ivBack.setVisibility(View.VISIBLE);
        } else {
            ivBack.setVisibility(View.GONE);
        }

        if (righVisible) {
            ivRight.setVisibility(View.VISIBLE);
        } else {
            ivRight.setVisibility(View.GONE);
        }

        // ivBackClick is read at call time, so setIvBackClick(false) must come before initTopBar
        // to keep this listener off. The listener hides the keyboard first, then closes the
        // screen.
        if (ivBackClick) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideInput();
                    finish();
                }
            });
        }
    }

    /**
     * 点击输入框以外区域时隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event always continues to super. The tapped view
        // therefore still receives the touch after the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideInputMethod(this, v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断点击位置是否在输入框之外
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns false when nothing is focused or the focused view is not an EditText. The bounds
        // are strict: for a field at left 100, top 200, size 300x80, a tap at (250, 240) returns
        // false, while (50, 240) or exactly x=100 returns true.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 隐藏键盘
     */
    public Boolean hideInputMethod(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Returns whether the keyboard was hidden. v must be non-null; dispatchTouchEvent
            // guarantees this because isShouldHideInput returns true only for a focused EditText.
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }

    /**
     * 隐藏键盘
     */
    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), 0);
        }
    }

    /**
     * 隐藏指定的Edittext
     *
     * @param et
     */
    public void hideInputEt(EditText et) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    /**
     * 获取焦点
     *
     * @param et
     */
    public void getFocus(EditText et) {
        // The field is made focusable first, because requestFocus has no effect on a non-focusable
        // view. Then the input method is asked to show the keyboard for it.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(et, 0);
    }

    /**
     * click
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Fast repeat clicks, as judged by NoDoubleClickUtils, are dropped here.
        if (NoDoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        OnClick(v);
    }

    /**
     * Subclass click handling goes here. It receives only clicks that pass the debounce, on views
     * whose listener is this activity.
     */
    public abstract void OnClick(View v);

    /**
     * back
     *
     * @param view
     */
    public void back(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with pushActivity in onCreate. The static instance field is not reset here.
        ActivityStack.getInstance().removeActivity(this);
    }

    /**
     * 显示请求对话框
     */
    public void showProgress(String message) {
        // Each show method first dismisses any HUD already showing, so only one is visible. An
        // empty or null message falls back to a string resource.
        dismiss();
        if (TextUtils.isEmpty(message)) {
            svp.showWithStatus(mContext.getString(R.string.loading));
        } else {
            svp.showWithStatus(message);
        }
    }

    public void showSuccessWithStatus(String str) {
        dismiss();
        if (TextUtils.isEmpty(str)) {
            svp.showSuccessWithStatus(mContext.getString(R.string.success));
        } else {
            svp.showSuccessWithStatus(str);
        }
    }

    public void showErrorWithStatus(String str) {
        dismiss();
        if (TextUtils.isEmpty(str)) {
            // Errors use the GradientCancel mask, while showInfoWithStatus uses None. An empty
            // message in either method shows R.string.fail.
            svp.showErrorWithStatus(mContext.getString(R.string.fail), SVProgressHUD.SVProgressHUDMaskType.GradientCancel);
        } else {
            svp.showErrorWithStatus(str, SVProgressHUD.SVProgressHUDMaskType.GradientCancel);
        }
    }

    /**
     * 显示提示信息
     */
    public void showInfoWithStatus(String str) {
        dismiss();
        if (TextUtils.isEmpty(str)) {
            svp.showInfoWithStatus(mContext.getString(R.string.fail), SVProgressHUD.SVProgressHUDMaskType.None);
        } else {
            svp.showInfoWithStatus(str, SVProgressHUD.SVProgressHUDMaskType.None);
        }
    }

    public void dismiss() {
        // svp is null until onCreate runs, and this check lets dismiss be called before then.
        if (svp != null) {
            if (svp.isShowing()) {
                svp.dismiss();
            }
        }
    }

    /**
     * Defaults to true. initTopBar reads it to decide whether iv_back closes the screen.
     */
    private boolean ivBackClick = true;

    public void setIvBackClick(boolean ivBackClick) {
        this.ivBackClick = ivBackClick;
    }
}
