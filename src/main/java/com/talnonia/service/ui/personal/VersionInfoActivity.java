package com.talnonia.service.ui.personal;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.config.ApiConfig;
import com.talnonia.service.http.DownloadListener;
import com.talnonia.service.http.HttpUtil;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.VersionInfo;
import com.talnonia.service.user.WorkerApi;
import com.talnonia.service.utils.PermissionUtil;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.widget.popupwindow.UpdateVersionPop;
import com.talnonia.service.widget.popupwindow.VersionInfoPop;

import java.io.File;
import java.io.IOException;

/**
 * 版本信息: 显示当前版本号, 并像首页一样检查服务器上的最新版本, 有新版本时可更新
 */
public class VersionInfoActivity extends BaseActivity {

    private TextView versionNameText;
    private TextView latestVersionText;
    private LinearLayout checkLayout;
    private UpdateVersionPop updateVersionPop;
    private VersionInfoPop versionInfoPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_info);
        initTopBar("版本信息", null, true, false);
        versionNameText = (TextView) findViewById(R.id.version_name_tv);
        latestVersionText = (TextView) findViewById(R.id.version_latest_tv);
        checkLayout = (LinearLayout) findViewById(R.id.version_check_layout);
        checkLayout.setOnClickListener(this);
        versionNameText.setText("当前版本：V" + getVersionName());
    }

    @Override
    public void OnClick(View v) {
        if (v.getId() == R.id.version_check_layout) {
            checkAppVersion();
        }
    }

    //获取当前版本号
    private String getVersionName() {
        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            return pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 检查版本: 主版本或次版本更新弹出强制更新, 修订版本更新弹出可选更新
     */
    private void checkAppVersion() {
        showProgress("");
        WorkerApi.getInstance().searchVersion(this, "1", "0", new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                CurrencyResponse<VersionInfo> json = new Gson().fromJson(data,
                        new TypeToken<CurrencyResponse<VersionInfo>>() {
                        }.getType());
                if (!"1".equals(json.getCode()) || json.getData() == null || StringUtil.isEmpty(json.getData().getVersionnumber())) {
                    showInfoWithStatus(json.getMessage());
                    return;
                }
                dismiss();
                final VersionInfo info = json.getData();
                String[] latest = info.getVersionnumber().split("\\.");
                String[] current = getVersionName().split("\\.");
                int latestMajor = Integer.parseInt(latest[0]);
                int currentMajor = Integer.parseInt(current[0]);
                int latestMinor = Integer.parseInt(latest[1]);
                int currentMinor = Integer.parseInt(current[1]);
                if (currentMajor < latestMajor || (currentMajor == latestMajor && currentMinor < latestMinor)) {
                    latestVersionText.setText("发现新版本V" + info.getVersionnumber());
                    updateVersionPop = new UpdateVersionPop(VersionInfoActivity.this, () -> handleVersionInfo(info));
                    updateVersionPop.showAtLocation(checkLayout, Gravity.NO_GRAVITY, 0, 0);
                } else if (currentMajor == latestMajor && currentMinor == latestMinor
                        && Integer.parseInt(current[2]) < Integer.parseInt(latest[2])) {
                    latestVersionText.setText("发现新版本V" + info.getVersionnumber());
                    versionInfoPop = new VersionInfoPop(VersionInfoActivity.this, info.getVersionnumber(), z -> {
                        if (z) handleVersionInfo(info);
                    });
                    versionInfoPop.showAtLocation(checkLayout, Gravity.NO_GRAVITY, 0, 0);
                } else {
                    latestVersionText.setText("已是最新版本");
                }
            }

            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }
        });
    }

    /**
     * 新版本的处理: apktype "0" 打开更新页面, "1" 下载安装包
     */
    private void handleVersionInfo(VersionInfo data) {
        if ("0".equals(data.getApktype())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ApiConfig.UPDATE_PAGE_URL + "&id=" + data.getId()));
            startActivity(Intent.createChooser(intent, null));
        } else if ("1".equals(data.getApktype())) {
            PermissionUtil.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, "请开启存储卡读取权限...", 100,
                    () -> downloadApk(ApiConfig.APK_DOWNLOAD_URL + data.getApkid(), data.getVersionnumber()));
        }
    }

    private static File buildApkFile(String version) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tts/apk/service";
        File outputDir = new File(path);
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
        File file = new File(path, "TTS_Service_" + version + ".apk");
        try {
            if (!outputDir.getCanonicalFile().equals(file.getCanonicalFile().getParentFile())) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        if (file.exists()) {
            file.delete();
        }
        return file;
    }

    private void downloadApk(String url, String version) {
        File file = buildApkFile(version);
        if (file == null) {
            showErrorWithStatus("下载失败");
            return;
        }
        HttpUtil.downloadFile(url, 0L, file, new DownloadListener() {
            @Override
            public void onStart(long totalLength) {
                if (updateVersionPop != null && updateVersionPop.isShowing()) {
                    updateVersionPop.dismiss();
                } else if (versionInfoPop != null && versionInfoPop.isShowing()) {
                    versionInfoPop.dismiss();
                }
                showProgress("下载中,请稍后...");
            }

            @Override
            public void onProgress(long progress) {
            }

            @Override
            public void onException(String exceptionMessage) {
                showErrorWithStatus("下载失败");
            }

            @Override
            public void onError(int code, String message) {
                showErrorWithStatus("请求失败");
            }

            @Override
            public void onFinished(String path) {
                showSuccessWithStatus("下载完成");
                installApk(path);
            }
        });
    }

    /**
     * 安装新的apk
     */
    private void installApk(String apkPath) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            File file = new File(apkPath);
            PackageInfo archiveInfo = getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 0);
            if (archiveInfo == null || !getPackageName().equals(archiveInfo.packageName)) {
                file.delete();
                showErrorWithStatus("安装失败");
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), "com.talnonia.service.fileProvider", file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            startActivity(intent);
        } catch (Exception e) {
            showErrorWithStatus("安装失败");
        }
    }
}
