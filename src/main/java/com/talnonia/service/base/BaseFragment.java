/*
 * Shared base for the app's fragments, following the same pattern as the activity base. onCreate
 * takes the host activity as the context, adds a translucent status-bar flag to the host window
 * and creates the progress HUD used by the show and dismiss helpers. initTopBar wires the common
 * title bar from the fragment's inflated view. Other helpers read the stored member JSON, show or
 * hide the keyboard and read the app version. Clicks pass a debounce before reaching onViewClick,
 * which does nothing unless a subclass overrides it.
 */
package com.talnonia.service.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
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
import com.talnonia.service.utils.NoDoubleClickUtils;
import com.talnonia.service.utils.ScreenUtils;
import com.talnonia.service.utils.SharedUtils;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    public Context mContext;
    public Context context;

    public View rootView;
    public ImageView ivRight;
    public TextView tvTitle;
    public TextView tvRight;
    public ImageView ivBack;
    public View vTitle;

    public String title = "";
    public String subtitle = "";

    public FragmentManager fragmentManager;

    private SVProgressHUD svp = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity serves as the context for everything here; mContext and context hold
        // the same object.
        mContext = getActivity();
        context = mContext;
        // The flag is set on the host activity's window, so it affects the whole screen, not only
        // this fragment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        svp = new SVProgressHUD(mContext);
        fragmentManager = getFragmentManager();
    }

    public Subscriber getSubscriber() {
        // Gson returns null when no member JSON is stored, so callers such as isOrganization throw
        // in that case.
        return new Gson().fromJson(SharedUtils.getInstance().getTagSp("TAG_MEMBER"), Subscriber.class);
    }

    /**
     * Fragment调用系统的拉起键盘
     *
     * @param editText
     */
    public void showInput(EditText editText) {
        // The focusable flags are set first so requestFocus succeeds, then the keyboard is
        // requested for that field.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * The caller supplies the context used to look up the input method service.
     */
    public void hideInput(Context contex, EditText et) {
        InputMethodManager imm = (InputMethodManager) contex
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    /**
     * 获取版本名
     */
    public String getAppVersion() {
        PackageManager pm = getActivity().getPackageManager();
        PackageInfo pi = null;
        // Returned unchanged when the package lookup throws NameNotFoundException.
        String versionName = "1.1.1";
        try {
            pi = pm.getPackageInfo(getActivity().getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }


    public void initTopBar(View view, String title, String rontVal, boolean backVisible, int righRes) {
        // view must be the fragment's inflated root and contain v_title, tv_title, tv_right,
        // iv_back and iv_right. On API 19 and above, v_title is sized to the status-bar height so
        // it fills the space under the translucent bar.
        vTitle = view.findViewById(R.id.v_title);
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams params = vTitle.getLayoutParams();
            params.height = ScreenUtils.getStatusHeight(mContext);
            vTitle.setLayoutParams(params);
        } else {
            vTitle.setVisibility(View.GONE);
        }

        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvRight = (TextView) view.findViewById(R.id.tv_right);
        ivBack = (ImageView) view.findViewById(R.id.iv_back);
        ivRight = (ImageView) view.findViewById(R.id.iv_right);

        if (title != null) {
            tvTitle.setText(title);
        }
        // Unlike the activity version, a null rontVal leaves tv_right as it is rather than hiding
        // it. No click listener is attached to iv_back here.
        if (rontVal != null) {
            tvRight.setText(rontVal);
        }

        if (backVisible) {
            ivBack.setVisibility(View.VISIBLE);
        } else {
            ivBack.setVisibility(View.GONE);
        }

        // righRes is a drawable resource id. -1 hides iv_right; any other value shows it with that
        // image.
        if (righRes != -1) {
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(righRes);
        } else {
            ivRight.setVisibility(View.GONE);
        }
    }

    public boolean isOrganization() {
        // True only for type "1". Throws when no member is stored or its type is null.
        if (getSubscriber().getType().equals("1")) {//1 - 企业
            return true;
        }
        return false;
    }

    public void dismiss() {
        // Skips the call while svp is null, which it is before onCreate.
        if (svp != null) {
            if (svp.isShowing()) {
                svp.dismiss();
            }
        }
    }

    /**
     * 显示请求对话框
     */
    public void showProgress(String message) {
        // Any HUD already showing is dismissed first. An empty or null message falls back to a
        // string resource.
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
            // Errors use the GradientCancel mask, and an empty message shows R.string.fail.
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
            // Uses mask type Clear, whereas BaseActivity uses None for the same method. An
            // empty message falls back to R.string.fail.
            svp.showInfoWithStatus(mContext.getString(R.string.fail), SVProgressHUD.SVProgressHUDMaskType.Clear);
        } else {
            svp.showInfoWithStatus(str, SVProgressHUD.SVProgressHUDMaskType.Clear);
        }
    }

    /**
     * click
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Clicks that NoDoubleClickUtils treats as too fast are dropped before reaching onViewClick.
        if (NoDoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        onViewClick(v);
    }

    /**
     * Empty by default. Subclasses override it to handle clicks that pass the debounce in onClick.
     */
    public void onViewClick(View v) {
    }

}
