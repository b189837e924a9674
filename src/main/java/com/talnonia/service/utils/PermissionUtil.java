/*
 * Checks one runtime permission for an Activity and either runs a granted callback, shows a toast,
 * or asks the system for it. When a request is made, neither callback fires. The answer then
 * arrives in the Activity's onRequestPermissionsResult with the given requestCode. The methods
 * differ only on denied paths: the second also calls noPermission, and below Android 6 it shows no
 * toast.
 */
package com.talnonia.service.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtil {

    /**
     * 检查权限
     *
     * @param permission     必填，需要申请的权限
     * @param toastMsg       可选，当权限被拒时的提示
     * @param requestCode    必填，回调的请求码
     * @param callbackResult 当拥有权限时的回调
     */
    public static void checkPermission(Activity activity, String permission, String toastMsg, int requestCode, PermissionResultListener callbackResult) {
        // Below Android 6, permissions declared in the manifest are reported as granted, so the
        // lower-version toast branch covers only undeclared ones.
        if (ContextCompat.checkSelfPermission(activity, permission)
                != PackageManager.PERMISSION_GRANTED) {
            // 没有权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // True after an earlier denial without "don't ask again". Then only the toast
                // shows and no request is made, so requests happen on the first ask or after a
                // permanent denial, which the system answers itself.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    // 用户拒绝过这个权限了
                    ToastUtil.showToast(activity, toastMsg);
                } else {
                    // 申请权限
                    ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
                }
            } else {
                // 如果拒绝权限则提示
                ToastUtil.showToast(activity, toastMsg);
            }
        } else {
            if (callbackResult != null) {
                callbackResult.havePermission();
            }
        }
    }

    /**
     * 检查权限带拒绝回调
     *
     * @param permission     必填，需要申请的权限
     * @param toastMsg       可选，当权限被拒时的提示
     * @param requestCode    必填，回调的请求码
     * @param callbackResult 拥有权限或权限被拒时的回调
     */
    public static void checkPermissionWithFail(Activity activity, String permission, String toastMsg, int requestCode, PermissionResultWithFailListener callbackResult) {
        if (ContextCompat.checkSelfPermission(activity, permission)
                != PackageManager.PERMISSION_GRANTED) {
            // 没有权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    // 用户拒绝过这个权限了
                    ToastUtil.showToast(activity, toastMsg);
                    // The caller hears of the denial at once here, unlike after
                    // requestPermissions.
                    if (callbackResult != null) {
                        callbackResult.noPermission();
                    }
                } else {
                    // 申请权限
                    ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
                }
            } else {
                // 权限被拒时回调
                if (callbackResult != null) {
                    // No toast on this path, unlike in checkPermission.
                    callbackResult.noPermission();
                }
            }
        } else {
            if (callbackResult != null) {
                callbackResult.havePermission();
            }
        }
    }

    public interface PermissionResultListener {
        /**
         * 有权限时的回调
         */
        void havePermission();
    }

    public interface PermissionResultWithFailListener {
        /**
         * 有权限时的回调
         */
        void havePermission();

        void noPermission();
    }
}
