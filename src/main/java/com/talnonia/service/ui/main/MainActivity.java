/*
 * Serves as the app's main screen: three bottom tabs swap fragments into main_content, and a set
 * of popups (maintenance and reminder notices, version updates, career changes, Alipay binding,
 * award packet) is anchored to tab1Icon. onCreate builds the views and posts message 100 after 200
 * ms, and handleMessage then runs the startup checks; onStart repeats most of them when onStop
 * last found the app in the background. The Handler is shared by the delayed startup, the
 * award-popup timeout (102) and the Alipay result (103), which it brings back from a worker
 * thread. The Alipay flow runs binding popup, onBindConfirm, submitAlipayAuth, startAlipayAuth,
 * runAlipayAuth, message 103, runAuthResult and then bindAlipayAccount. The *Shown booleans and
 * the NoticeDao table stop popups from being shown twice.
 */
package com.talnonia.service.ui.main;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cn.jpush.android.api.JPushInterface;

import com.alipay.sdk.app.AuthTask;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.talnonia.service.R;
import com.talnonia.service.config.ApiConfig;
import com.talnonia.service.http.DownloadListener;
import com.talnonia.service.http.HttpUtil;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.api.NoticeApi;
import com.talnonia.service.wallet.WalletService;
import com.talnonia.service.user.WorkerApi;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.greendao.entity.Notice;
import com.talnonia.service.greendao.gen.MaterialDataDao;
import com.talnonia.service.greendao.gen.NoticeDao;
import com.talnonia.service.greendao.gen.YieldDao;
import com.talnonia.service.model.CareerInfo;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.IsCompensation;
import com.talnonia.service.model.PopupNotice;
import com.talnonia.service.model.PopupNotices;
import com.talnonia.service.model.Subscriber;
import com.talnonia.service.model.VersionInfo;
import com.talnonia.service.ui.complaint.ComplaintParticularsActivity;
import com.talnonia.service.ui.login.LoginActivity;
import com.talnonia.service.ui.order.OrderInfoActivity;
import com.talnonia.service.ui.personal.NoticeDetailActivity;
import com.talnonia.service.utils.BCL;
import com.talnonia.service.utils.GreenDaoManager;
import com.talnonia.service.utils.NoDoubleClickUtils;
import com.talnonia.service.utils.PermissionUtil;
import com.talnonia.service.utils.SharedUtils;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.utils.ToastUtil;
import com.talnonia.service.utils.UpdateYieldUtils;
import com.talnonia.service.utils.UploadLocationUtil;
import com.talnonia.service.utils.aliUtils.AliUtil;
import com.talnonia.service.utils.aliUtils.AuthResult;
import com.talnonia.service.widget.popupwindow.AwardMoneyPop;
import com.talnonia.service.widget.popupwindow.BiddingAliPopUpWindow;
import com.talnonia.service.widget.popupwindow.ChangeCareerPop;
import com.talnonia.service.widget.popupwindow.MaintainNoticePop;
import com.talnonia.service.widget.popupwindow.RemindNoticePop;
import com.talnonia.service.widget.popupwindow.UpdateVersionPop;
import com.talnonia.service.widget.popupwindow.VersionInfoPop;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, Handler.Callback {

    /**
     * Log tag used by the Log.e calls in the network callbacks and the download listener.
     */
    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Assigned to this activity in onCreate, so the running instance can be reached statically.
     */
    public static MainActivity instance = null;
    /**
     * Taken from getSupportFragmentManager in initViews; every tab switch, handleIntentTab and
     * logout build their transactions from it.
     */
    private FragmentManager fragmentManager;

    /**
     * Labels recoloured by updateTabs; a selected tab gets R.color.tab_normal and the others
     * R.color.home_color.
     */
    private TextView tab1Text, tab2Text, tab3Text;
    /**
     * Tab icons swapped by updateTabs; tab1Icon is also the anchor view passed to showAtLocation
     * for every popup in this class.
     */
    private ImageView tab1Icon, tab2Icon, tab3Icon;

    /**
     * Created lazily and reused by the tab click and intent handlers, but showHomeFragment always
     * replaces it with a new instance.
     */
    private HomeFragment homeFragment;
    /**
     * Created only in handleIntentTab for the "0" tab; no tab click shows it.
     */
    private OrderPoolFragment workFragment;
    /**
     * Tab 2 content, created lazily on first click or intent and then reused.
     */
    private SinglePoolOrderFragment ordersFragment;
    private PersonalFragment personalFragment;

    /**
     * Progress HUD used by the career-confirmation calls; the other flows use the
     * showProgress/showXxxWithStatus helpers inherited from BaseActivity.
     */
    private SVProgressHUD loadingHud;

    /**
     * Time of the last back press that showed the exit toast; onKeyDown exits only when the next
     * press comes within 2000 ms of it.
     */
    private long lastBackPressTime = 0;

    /**
     * Logged-in user, re-parsed from shared preferences key TAG_MEMBER on every onResume; null
     * means nobody is logged in, and logout sets it back to null.
     */
    private Subscriber subscriber;

    /**
     * Created in initViews with this activity as callback, so every message is handled by
     * handleMessage on the main thread.
     */
    private Handler handler;

    /**
     * Starts true so the first onStart does no refresh, since onCreate's message 100 covers
     * launch; onStop overwrites it with isAppInForeground(), and onStart refreshes only when it
     * was false.
     */
    private boolean isAppForeground = true;

    //奖励金额
    private String awardMoney;

    //维护通知
    private MaintainNoticePop maintainNoticePop;
    //新消息提醒
    private RemindNoticePop remindNoticePop;
    //离职或入职提醒
    private ChangeCareerPop changeCareerPop;
    //奖励红包
    private AwardMoneyPop awardMoneyPop;

    //maintainNoticeShown , remindNoticeShown, updateShown, careerPopShown 标记通知弹窗是否已显示，防止二次显示
    private boolean maintainNoticeShown = false;
    /**
     * Set once the reminder popup is shown; nothing in this class sets it back to false, so at
     * most one reminder is shown per activity instance.
     */
    private boolean remindNoticeShown = false;
    /**
     * Set when either update popup is shown; it stops further version checks in handleMessage and
     * onStart and tells the download's onStart to dismiss the popup.
     */
    private boolean updateShown = false;
    /**
     * Set by showChangeCareerPop and cleared when either popup button is pressed, so
     * loadLatestCareer and handleMessage never stack a second career popup.
     */
    private boolean careerPopShown = false;

    //本地数据库表NoticeDao记录已读通知（userId + noticeId），已读的通知不再弹出
    private NoticeDao noticeDao;

    /**
     * 检查版本
     */
    private void checkAppVersion() {
        // Asks the server for the latest version and compares it with the installed versionName. A
        // newer major or minor version opens UpdateVersionPop; a newer patch version only opens
        // VersionInfoPop; anything else just logs.
        WorkerApi.getInstance().searchVersion(this, "1", "0", new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                // The body is parsed into CurrencyResponse<VersionInfo>; only code "1" is handled,
                // and every other code is ignored without any message.
                CurrencyResponse<VersionInfo> json = new Gson().fromJson(data,
                        new TypeToken<CurrencyResponse<VersionInfo>>() {
                        }.getType());
                if ("1".equals(json.getCode())) {
                    // An empty server version stops here before anything is stored or split;
                    // otherwise the server's version string is saved under TAG_VERSION.
                    if (StringUtil.isEmpty(json.getData().getVersionnumber())) return;
                    SharedUtils.getInstance().saveJsonByTag("TAG_VERSION", json.getData().getVersionnumber());
                    // Both versions are split on dots and compared field by field. Example: server
                    // "2.3.0" against installed "2.1.5" gives major 2 == 2 and minor 1 < 3, so the
                    // update popup opens. Both strings need at least two numeric parts, and three
                    // on the patch path; otherwise the array index or Integer.valueOf throws.
                    String[] versionname = json.getData().getVersionnumber().split("\\.");
                    String[] versionname2 = getVersionName().split("\\.");
                    Integer shiftOne = Integer.valueOf(versionname[0]);
                    Integer shiftTwo = Integer.valueOf(versionname2[0]);
                    Integer shiftThree = Integer.valueOf(versionname[1]);
                    Integer shiftFour = Integer.valueOf(versionname2[1]);
                    if (shiftTwo < shiftOne || (shiftTwo == shiftOne && shiftFour < shiftThree)) {
                        //主版本或次版本更新
                        updateVersionPop = new UpdateVersionPop(MainActivity.this, () -> handleVersionInfo(json.getData()));
                        updateVersionPop.showAtLocation(tab1Icon, Gravity.NO_GRAVITY, 0, 0);
                        updateShown = true;
                    } else {
                        //修订版本更新
                        Integer shiftFive = Integer.valueOf(versionname[2]);
                        Integer shiftSix = Integer.valueOf(versionname2[2]);
                        if (shiftTwo == shiftOne && shiftThree == shiftFour && shiftSix < shiftFive) {
                            // VersionInfoPop reports the user's choice as z, and only true starts
                            // handleVersionInfo.
                            versionInfoPop = new VersionInfoPop(MainActivity.this, json.getData().getVersionnumber(), z -> {
                                if (z) handleVersionInfo(json.getData());
                            });
                            versionInfoPop.showAtLocation(tab1Icon, Gravity.NO_GRAVITY, 0, 0);
                            updateShown = true;
                        } else {
                            // Installed version is equal or newer, so no popup is shown and
                            // updateShown stays false; later checks will ask the server again.
                            Log.e(TAG, "onSuccess: 无需更新");
                        }

                    }
                }
            }

            @Override
            public void onFailed() {
                Log.e(TAG, "onFailed: 网络请求失败");
            }
        });
    }

    private UpdateVersionPop updateVersionPop;
    private VersionInfoPop versionInfoPop;
    private BiddingAliPopUpWindow biddingAliPop;

    /**
     * 是否绑定阿里账户
     */
    private void showBiddingAliPop() {
        // Built once and then reused on later calls; it is neither focusable nor closed by outside
        // touches, and in this class only a successful bindAlipayAccount dismisses it.
        if (biddingAliPop == null) {
            biddingAliPop = new BiddingAliPopUpWindow(mContext, "为了保障您订单结算和账户提现，请授权绑定您的有效支付宝账户",
                    (z, account) -> onBindConfirm(z, account));
            biddingAliPop.setFocusable(false);
            biddingAliPop.setOutsideTouchable(false);
        }
        biddingAliPop.showAtLocation(tab1Icon, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * 保存通知已读
     *
     * @param data 通知数据
     */
    private void saveNoticeRead(PopupNotice data) {
        // Records a read mark as (noticeId, userId, flag 1); loadPopupNotices searches for exactly
        // this pair before showing a reminder, so a marked notice never pops up again for that
        // user. Needs subscriber to be non-null.
        Notice noticeCacheData = new Notice();
        noticeCacheData.setNoticeId(data.getId());
        noticeCacheData.setUserId(subscriber.getId());
        noticeCacheData.setFlag(1);
        noticeDao.insert(noticeCacheData);
    }

    /**
     * 显示离职提醒或者入职提醒
     *
     * @param popTitle      离职或者入职提醒
     * @param facilitatorId 服务商ID
     */
    private void showChangeCareerPop(String popTitle, String facilitatorId) {
        // The title text selects the endpoint: "离职提醒" goes to submitResignCareer and any other
        // title to submitJoinCareer. The button maps true to flag "1" and false to flag "0", and
        // either choice clears careerPopShown.
        changeCareerPop = new ChangeCareerPop(this, popTitle, subscriber.getName(), new ChangeCareerPop.BtnOnClickListener() {
            @Override
            public void btnClick(boolean flag) {
                if (flag) {
                    if ("离职提醒".equals(popTitle)) {
                        submitResignCareer(facilitatorId, "1", subscriber.getId());
                    } else {
                        submitJoinCareer(facilitatorId, "1", subscriber.getId());
                    }
                    careerPopShown = false;
                } else {
                    //驳回
                    if ("离职提醒".equals(popTitle)) {
                        submitResignCareer(facilitatorId, "0", subscriber.getId());
                    } else {
                        submitJoinCareer(facilitatorId, "0", subscriber.getId());
                    }
                    careerPopShown = false;
                }
            }
        });
        changeCareerPop.showAtLocation(tab1Icon, Gravity.NO_GRAVITY, 0, 0);
        // Set right after showing, so loadLatestCareer and the intent-driven path in handleMessage
        // skip their own popup while this one is open.
        careerPopShown = true;
    }

    //上传位置信息
    private void uploadLocationIfLogged() {
        // Location upload starts only when the stored TAG_MEMBER JSON parses to a user; Gson
        // returns null for null or empty input, so a logged-out state skips it.
        Subscriber user = new Gson().fromJson(SharedUtils.getInstance().getTagSp("TAG_MEMBER"), Subscriber.class);
        if (user != null) {
            UploadLocationUtil.startUploadLocation(this);
        }
    }

    private void gotoLogin() {
        // Starts LoginActivity without finishing this activity, so returning from login comes back
        // here and onResume reloads subscriber.
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * 新版本的处理
     *
     * @param data 版本信息
     */
    private void handleVersionInfo(VersionInfo data) {
        // apktype "0" opens the update page in a browser with the version id added as a query
        // parameter. "1" asks for storage write permission (request code 100) and downloads once
        // it is granted. Any other value does nothing.
        if ("0".equals(data.getApktype())) {
            openBrowser(ApiConfig.UPDATE_PAGE_URL + "&id=" + data.getId());
        } else if ("1".equals(data.getApktype())) {
            PermissionUtil.checkPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, "请开启存储卡读写权限...", 100,
                    () -> downloadVersionApk(data));
        }
    }

    /**
     * 提交账户信息到服务端，成功后开始支付宝授权
     * @param account 账户
     */
    private void submitAlipayAuth(String account) {
        // The progress HUD stays up on success because startAlipayAuth continues the same flow;
        // any non-"1" code dismisses it and toasts the server message.
        showProgress("");
        WalletService.getInstance().uploadCardNumber(mContext, getSubscriber().getId(), account, new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                // Parsed with the raw CurrencyResponse class, so only the code and message are
                // read.
                CurrencyResponse<Object> json = new Gson().fromJson(data, CurrencyResponse.class);
                if ("1".equals(json.getCode())) {
                    startAlipayAuth();
                } else {
                    dismiss();
                    ToastUtil.showToast(mContext, json.getMessage());
                }
            }

            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }
        });
    }

    /**
     * 绑定支付宝账户
     * @param data 支付宝用户id
     */
    private void bindAlipayAccount(String data) {
        // Sends the Alipay user id from a successful auth to the server. Unlike the other calls in
        // this class, this endpoint is treated as successful on code "0".
        showProgress("");
        WalletService.getInstance().uploadUserId(this, getSubscriber().getId(), data, new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                CurrencyResponse<Object> json = new Gson().fromJson(data, new TypeToken<CurrencyResponse>() {
                }.getType());
                if ("0".equals(json.getCode())) {
                    showSuccessWithStatus("绑定成功");
                    // Dismissing only on success leaves the non-cancellable binding popup up after
                    // any failure, so the user can try again.
                    biddingAliPop.dismiss();
                } else {
                    ToastUtil.showToast(mContext, json.getMessage());
                }
            }

            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }
        });
    }

    //开始授权
    private void startAlipayAuth() {
        // The current time in milliseconds serves as the auth target id, so each attempt gets a
        // different value.
        String targetId = String.valueOf(System.currentTimeMillis());
        String PID = "YOUR_ALIPAY_PID";
        String APPID = "YOUR_ALIPAY_APP_ID";
        String PRIVATE_KEY = "YOUR_RSA2_PRIVATE_KEY";
        // If any of the four values is empty, an info message is shown and nothing is signed or
        // started.
        if (TextUtils.isEmpty(PID) || TextUtils.isEmpty(APPID)
                || TextUtils.isEmpty(PRIVATE_KEY) || TextUtils.isEmpty(targetId)) {
            showInfoWithStatus("参数错误,请稍后重试");
            return;
        }

        // 在客户端拼接授权参数并签名
        Map authInfo = AliUtil.buildAuthInfoMap(PID, APPID, targetId, true);
        String orderParam = AliUtil.buildOrderParam(authInfo);
        String sign = AliUtil.getSign(authInfo, PRIVATE_KEY, true);
        final String orderInfo = orderParam + "&" + sign;
        // authV2 blocks until the user finishes in Alipay, so it runs on a new thread rather than
        // the main thread.
        Runnable r = () -> runAlipayAuth(orderInfo);
        Thread thread = new Thread(r);
        thread.start();
    }

    //确认或驳回入职
    private void submitJoinCareer(String facilitatorId, String flag, String workerId) {
        // Flag "1" confirms joining: on success the user is logged out and told to log in again.
        // Flag "0" only reports a successful rejection. Any other code shows the server message.
        loadingHud.showWithStatus("加载中...");
        com.talnonia.service.api.WorkerApi.getInstance().careerEntry(this, facilitatorId, flag, workerId, new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                CurrencyResponse<Object> object = new Gson().fromJson(data, CurrencyResponse.class);
                if ("1".equals(object.getCode())) {
                    if ("1".equals(flag)) {
                        // logout clears the stored member and local tables and returns to the home
                        // tab, which is why a fresh login is required after joining.
                        logout();
                        loadingHud.showSuccessWithStatus("入职成功,请重新登录");
                    } else {
                        loadingHud.showSuccessWithStatus("驳回成功");
                    }
                } else {
                    loadingHud.showInfoWithStatus(object.getMessage());
                }
            }

            @Override
            public void onFailed() {
                loadingHud.showErrorWithStatus("网络请求失败");
            }
        });
    }

    //确认或驳回离职
    private void submitResignCareer(String facilitatorId, String flag, String workerId) {
        loadingHud.showWithStatus("加载中...");
        // Same flow as submitJoinCareer against the resignation endpoint; here the success message
        // is shown before logout rather than after, and both paths end logged out.
        com.talnonia.service.api.WorkerApi.getInstance().getCareerPersonal(this, facilitatorId, flag, workerId, new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                CurrencyResponse<Object> object = new Gson().fromJson(data, CurrencyResponse.class);
                if ("1".equals(object.getCode())) {
                    if ("1".equals(flag)) {
                        loadingHud.showSuccessWithStatus("离职成功,请重新登录");
                        logout();
                    } else {
                        loadingHud.showSuccessWithStatus("驳回成功");
                    }
                } else {
                    loadingHud.showInfoWithStatus(object.getMessage());
                }
            }

            @Override
            public void onFailed() {
                loadingHud.showErrorWithStatus("网络请求失败");
            }
        });
    }

    //执行授权
    private void runAlipayAuth(String orderInfo) {
        // 构造AuthTask 对象
        AuthTask authTask = new AuthTask(MainActivity.this);
        // 调用授权接口，获取授权结果
        Map<String, String> result = authTask.authV2(orderInfo, true);
        // The result map is posted as message 103 so runAuthResult runs on the main thread, where
        // the handler was created.
        Message msg = new Message();
        msg.what = 103;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    /**
     * 下载新的apk
     *
     * @param url     下载路径
     * @param version 版本号
     */
    private void downloadApk(String url, String version) {
        // A null file means the target path could not be confirmed inside the download directory,
        // so the download never starts.
        File file = buildApkFile(version);
        if (file == null) {
            showErrorWithStatus("下载失败");
            return;
        }

        // Download callbacks drive the UI. onStart closes whichever update popup is showing and
        // shows progress. Errors show a failure status. onFinished reports success and passes the
        // saved path to installApk.
        HttpUtil.downloadFile(url, 0L, file, new DownloadListener() {
            @Override
            public void onStart(long aLong) {
                // updateShown is true only if one of the two popups was opened, and at most one of
                // them is dismissed here.
                if (updateShown) {
                    if (updateVersionPop != null && updateVersionPop.isShowing()) {
                        updateVersionPop.dismiss();
                    } else if (versionInfoPop != null && versionInfoPop.isShowing()) {
                        versionInfoPop.dismiss();
                    }
                }
                showProgress("下载中,请稍后...");
            }

            @Override
            public void onProgress(long aLong) {
            }

            @Override
            public void onException(String s) {
                Log.e(TAG, "loadFail: ====" + s);
                showErrorWithStatus("下载失败");
            }

            @Override
            public void onError(int i, String message) {
                showErrorWithStatus("请求失败");
            }

            @Override
            public void onFinished(String s) {
                showSuccessWithStatus("下载完成");
                installApk(s);
            }
        });
    }

    /**
     * 是否显示红包
     */
    private void showAwardIfNeeded() {
        // The award check runs only for a user whose type is "2" and who has a non-empty skillId,
        // and only while the static awardShown flag is false; the flag is set when the award
        // screen opens and cleared by message 102.
        if (subscriber != null
                && "2".equals(subscriber.getType())
                && !StringUtil.isEmpty(subscriber.getSkillId())
                && !awardShown) {
            showAwardPacket();
        }
    }

    /**
     * 加载最近一条离职或者入职记录
     *
     * @param workerId 用户ID
     */
    private void loadLatestCareer(String workerId) {
        // Fetches the newest career change. Category "0" opens a resignation popup against the
        // current user's facilitator id, and category "1" opens a joining popup against the
        // facilitator id in the response. Both are skipped while a career popup is already open.
        com.talnonia.service.api.WorkerApi.getInstance().findCareerChanged(this, workerId, new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                CurrencyResponse<CareerInfo> json = new Gson().fromJson(data,
                        new TypeToken<CurrencyResponse<CareerInfo>>() {
                        }.getType());
                if ("1".equals(json.getCode())) {
                    if ("0".equals(json.getData().getCategory()) && !careerPopShown) {
                        //离职提醒
                        showChangeCareerPop("离职提醒", subscriber.getFacilitatorid());
                    } else if ("1".equals(json.getData().getCategory()) && !careerPopShown) {
                        //入职提醒
                        showChangeCareerPop("入职提醒", json.getData().getFacilitatorid());
                    }
                }
            }

            @Override
            public void onFailed() {
                Log.e(TAG, "onFailed: 查询有没有最新离职记录失败");
            }
        });
    }

    /**
     * Builds <external storage>/tts/apk/service/TTS_Service_<version>.apk, creating the directory
     * if needed. Example: version "2.3.0" gives TTS_Service_2.3.0.apk. Null is returned when the
     * canonical parent differs from the directory, such as a version containing "../", or when
     * canonicalisation throws.
     */
    private static File buildApkFile(String version) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tts/apk/service";
        File outputDir = new File(path);
        if (!outputDir.exists()) { // 判断文件目录是否存在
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

        // Any file already there from an earlier download is removed first, so the download always
        // writes into a new file.
        if (file.exists()) {
            file.delete();
        }
        return file;
    }

    /**
     * 加载通知
     */
    private void loadPopupNotices() {
        // With code "1", a non-empty wList shows a maintenance popup built from its first entry,
        // once. If wList is empty, any shown maintenance popup is dismissed, and the first tList
        // entry is offered as a reminder if the user has not yet read it. Failures are ignored
        // without any message.
        NoticeApi.getInstance().getLoginNotice(this, "0", new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                CurrencyResponse<PopupNotices> json = new Gson().fromJson(data,
                        new TypeToken<CurrencyResponse<PopupNotices>>() {
                        }.getType());
                if ("1".equals(json.getCode())) {
                    List<PopupNotice> wList = json.getData().getwList();
                    if (wList != null && wList.size() > 0) {
                        if (!maintainNoticeShown) {
                            //维护通知
                            maintainNoticePop = new MaintainNoticePop(MainActivity.this,
                                    wList.get(0).getTitle(), wList.get(0).getCreatetime(), wList.get(0).getContent());
                            maintainNoticePop.showAtLocation(tab1Icon, Gravity.NO_GRAVITY, 0, 0);
                            maintainNoticeShown = true;
                        }
                    } else {
                        // maintainNoticeShown stays true after the dismiss, so dismiss may be
                        // called again on later loads where wList is empty.
                        if (maintainNoticeShown) {
                            //存在维护通知
                            maintainNoticePop.dismiss();
                        }
                        // Reminders need a logged-in user because the read check and
                        // saveNoticeRead both key on subscriber's id.
                        if (!remindNoticeShown && subscriber != null) {
                            //新消息提醒
                            List<PopupNotice> tList = json.getData().gettList();

                            if (tList != null && tList.size() > 0) {
                                // Looks up a read mark for this notice id and the current user id;
                                // any match means it was opened before, and returning here skips
                                // the popup without setting remindNoticeShown.
                                List<Notice> readNotices = noticeDao.queryBuilder()
                                        .where(NoticeDao.Properties.NoticeId.eq(tList.get(0).getId()),
                                        NoticeDao.Properties.UserId.eq(subscriber.getId())) // 设置条件
                                        .build().list();
                                if (readNotices.size() > 0) {
                                    //通知已读
                                    return;
                                }
                                remindNoticePop = new RemindNoticePop(MainActivity.this,
                                        tList.get(0).getTitle(), tList.get(0).getCreatetime(),
                                        tList.get(0).getContent(), new RemindNoticePop.BtnOnClickListener() {
                                    @Override
                                    public void btnClick() {
                                        // The read mark is saved before opening
                                        // NoticeDetailActivity, so leaving the detail screen early
                                        // still keeps the notice from popping up again.
                                        saveNoticeRead(tList.get(0));
                                        Intent i = new Intent(MainActivity.this, NoticeDetailActivity.class);
                                        i.putExtra("id", tList.get(0).getId());
                                        startActivity(i);
                                    }
                                });
                                remindNoticePop.showAtLocation(tab1Icon, Gravity.NO_GRAVITY, 0, 0);
                                remindNoticeShown = true;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed() {
            }

        });
    }

    //打开浏览器
    private void openBrowser(String url) {
        // Plain VIEW intent wrapped in a chooser, so the user always picks which app opens the
        // URL.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(Intent.createChooser(intent, null));
    }

    //显示首页
    private void showHomeFragment() {
        // Always creates a new HomeFragment and replaces the stored one; commitAllowingStateLoss
        // lets the commit go through even after the activity state has been saved.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        homeFragment = new HomeFragment();
        transaction.replace(R.id.main_content, homeFragment);
        transaction.commitAllowingStateLoss();
    }

    //处理通知点击界面
    private void handleIntentTab() {
        // Routes on the "id" extra. "-1" opens a complaint. "1" shows home and may show the award
        // or a complaint. "0" shows the order pool, or home when "exit" is true. "2" shows private
        // orders. In the order cases an order detail screen opens when "orderId" is present.
        if (getIntent() != null) {
            String tab = getIntent().getStringExtra("id");
            boolean exit = getIntent().getBooleanExtra("exit", false);
            BCL.e("MainActivity_tab===" + tab);
            if (tab != null && tab.equals("-1")) {//投诉
                if (!StringUtil.isEmpty(getIntent().getStringExtra("complaintId"))) {
                    Intent intent = new Intent(this, ComplaintParticularsActivity.class);
                    intent.putExtra("id", getIntent().getStringExtra("complaintId"));
                    startActivity(intent);
                }
            } else if (tab != null && tab.equals("1")) {//首页
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                }
                transaction.replace(R.id.main_content, homeFragment);
                transaction.commitAllowingStateLoss();
                updateTabs(0);
                // subscriber may still be null here because onNewIntent runs before onResume
                // reloads it, so it is parsed from storage before the award check reads it.
                if (subscriber == null) {
                    subscriber = new Gson().fromJson(SharedUtils.getInstance().getTagSp("TAG_MEMBER"), Subscriber.class);
                }
                // isAward takes priority: when it is set, a complaintId in the same intent is
                // ignored.
                if (getIntent().getBooleanExtra("isAward", false)) {
                    //是否显示红包
                    showAwardIfNeeded();
                } else if (!StringUtil.isEmpty(getIntent().getStringExtra("complaintId"))) {
                    Intent intent = new Intent(this, ComplaintParticularsActivity.class);
                    intent.putExtra("id", getIntent().getStringExtra("complaintId"));
                    startActivity(intent);
                }
            } else if (tab != null && tab.equals("0")) {//公共抢单
                if (exit) {
                    showHomeFragment();
                } else {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    if (workFragment == null) {
                        workFragment = new OrderPoolFragment();
                    }
                    transaction.replace(R.id.main_content, workFragment);
                    transaction.commitAllowingStateLoss();
                }
                // The pool view highlights tab index 0, because there is no dedicated tab for it.
                updateTabs(0);
                String orderId = getIntent().getStringExtra("orderId");
                if (!StringUtil.isEmpty(orderId)) {
                    Intent intent = new Intent(this, OrderInfoActivity.class);
                    intent.putExtra("orderId", orderId);
                    // Pool orders open OrderInfoActivity with orderType "1" and poolType "0"; the
                    // private-order path below passes only orderId.
                    intent.putExtra("orderType", "1");
                    intent.putExtra("poolType", "0");
                    startActivity(intent);
                }
            } else if (tab != null && tab.equals("2")) {//私人订单
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (ordersFragment == null) {
                    ordersFragment = new SinglePoolOrderFragment();
                }
                transaction.replace(R.id.main_content, ordersFragment);
                transaction.commitAllowingStateLoss();
                updateTabs(1);
                String orderId = getIntent().getStringExtra("orderId");
                String orderNumber = getIntent().getStringExtra("orderNumber");
                if (!StringUtil.isEmpty(orderId)) {
                    Intent intent = new Intent(this, OrderInfoActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                }
            }
        }
    }

    private void initViews() {
        // Must run before showHomeFragment and before message 100 is handled, since those use
        // fragmentManager, handler, noticeDao and tab1Icon as the popup anchor.
        loadingHud = new SVProgressHUD(this);

        LinearLayout tab3Layout = (LinearLayout) findViewById(R.id.main_tab_3_layout);
        LinearLayout tab2Layout = (LinearLayout) findViewById(R.id.main_tab_2_layout);
        LinearLayout tab1Layout = (LinearLayout) findViewById(R.id.main_tab_1_layout);

        tab3Text = (TextView) findViewById(R.id.main_tab_3_text);
        tab3Icon = (ImageView) findViewById(R.id.main_tab_3_icon);
        tab2Text = (TextView) findViewById(R.id.main_tab_2_text);
        tab2Icon = (ImageView) findViewById(R.id.main_tab_2_icon);
        tab1Text = (TextView) findViewById(R.id.main_tab_1_text);
        tab1Icon = (ImageView) findViewById(R.id.main_tab_1_icon);

        // All three tab layouts share this activity as listener; OnClick tells them apart by view
        // id.
        tab1Layout.setOnClickListener(this);
        tab2Layout.setOnClickListener(this);
        tab3Layout.setOnClickListener(this);

        handler = new Handler(MainActivity.this);
        // NoticeDao holds the per-user read marks for reminders; unlike the yield and material
        // tables it is not cleared on logout.
        noticeDao = GreenDaoManager.getInstance().getDaoSession().getNoticeDao();

        fragmentManager = getSupportFragmentManager();
        this.setSwipeBackEnable(false);
    }

    /**
     * 安装新的apk
     *
     * @param apkPath 路径
     */
    private void installApk(String apkPath) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            File file = new File(apkPath);
            // Reads the package name from the downloaded archive; an unreadable archive or one for
            // a different package is deleted and reported as a failed install.
            PackageInfo archiveInfo = getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 0);
            if (archiveInfo == null || !getPackageName().equals(archiveInfo.packageName)) {
                file.delete();
                showErrorWithStatus("安装失败");
                return;
            }
            // From API 24 the file is shared through the FileProvider authority with a read grant;
            // older versions pass a file URI and start in a new task.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//用于7.0以上支持
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), "com.talnonia.service.fileProvider", file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file),
                        "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Any exception while building or starting the install intent is caught below and
            // shown as a failed install.
            startActivityForResult(intent, 0);
        } catch (Exception e) {
            showErrorWithStatus("安装失败");
        }
    }

    /**
     * Static, so it is shared by every instance of this activity; it is set when
     * AwardPacketActivity is launched and cleared when message 102 closes the award popup.
     */
    public static boolean awardShown = false;

    //显示奖励红包
    private void showAwardPacket() {
        // On code "1" the activity money is kept in awardMoney for the AwardMoneyPop that
        // onNewIntent shows later, and AwardPacketActivity is opened; other codes and failures do
        // nothing.
        NoticeApi.getInstance().isCompensation(this, subscriber.getId(), new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                CurrencyResponse<IsCompensation> json = new Gson().fromJson(data,
                        new TypeToken<CurrencyResponse<IsCompensation>>() {
                        }.getType());
                if ("1".equals(json.getCode())) {
                    awardShown = true;
                    Intent intent = new Intent(MainActivity.this, AwardPacketActivity.class);
                    awardMoney = json.getData().getActivitymoney();
                    MainActivity.this.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                    MainActivity.this.startActivity(intent);
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }

    private void runAuthResult(Map<String, String> result) {
        // Parses the raw map returned by authV2; only the success pair described below goes on to
        // bindAlipayAccount with the returned user id, and every other result shows "授权失败".
        AuthResult authResult = new AuthResult(result, true);
        String resultStatus = authResult.getResultStatus();

        // 判断resultStatus 为“9000”且result_code
        // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
        if (TextUtils.equals(resultStatus, "9000")
                && TextUtils.equals(authResult.getResultCode(), "200")) {
            Log.e(TAG, "handleMessage: ----------" + resultStatus);

            Log.e(TAG, "handleMessage: ----------userID:" + authResult.getUserId());

            bindAlipayAccount(authResult.getUserId());
        } else {
            // 其他状态值则为授权失败
            ToastUtil.showToast(mContext, "授权失败");
        }
    }

    /**
     * Only a confirm continues to submitAlipayAuth; a false flag does nothing here.
     */
    private void onBindConfirm(boolean flag, String account) {
        if (flag) {
            submitAlipayAuth(account);
        }
    }

    //下载版本
    private void downloadVersionApk(VersionInfo data) {
        // Download URL is the configured base followed by the apk id; the version number is used
        // only to name the local file.
        downloadApk(ApiConfig.APK_DOWNLOAD_URL + data.getApkid(), data.getVersionnumber());
    }

    /**
     * Clears the user. The field is nulled and all shared preferences are removed, so the next
     * onResume also yields null. The yield and material tables are emptied, the push alias is
     * reset, and home is shown on tab 0.
     */
    private void logout() {
        subscriber = null;
        SharedUtils.getInstance().removeAll();

        YieldDao yieldDao = GreenDaoManager.getInstance().getDaoSession().getYieldDao();
        MaterialDataDao materialDataDao = GreenDaoManager.getInstance().getDaoSession().getMaterialDataDao();

        yieldDao.deleteAll();
        materialDataDao.deleteAll();

        JPushInterface.setAlias(this, "", null);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }

        transaction.replace(R.id.main_content, homeFragment);
        transaction.commitAllowingStateLoss();
        updateTabs(0);
    }

    /**
     * Every tab requires a logged-in subscriber and otherwise opens login; the transaction is
     * committed even when nothing was replaced, in which case it makes no change.
     */
    @Override
    public void OnClick(View v) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (v.getId()) {
            case R.id.main_tab_1_layout:
                if (subscriber == null) {
                    gotoLogin();
                } else {
                    updateTabs(0);
                    if (homeFragment == null) {
                        homeFragment = new HomeFragment();
                    }
                    transaction.replace(R.id.main_content, homeFragment);
                }
                break;
            case R.id.main_tab_2_layout:
                if (subscriber == null) {
                    gotoLogin();
                } else {
                    if (ordersFragment == null) {
                        ordersFragment = new SinglePoolOrderFragment();
                    }
                    transaction.replace(R.id.main_content, ordersFragment);
                    updateTabs(1);
                }
                break;
            case R.id.main_tab_3_layout:
                if (subscriber == null) {
                    gotoLogin();
                } else {
                    if (personalFragment == null) {
                        personalFragment = new PersonalFragment();
                    }
                    transaction.replace(R.id.main_content, personalFragment);
                    updateTabs(2);
                }
                break;
        }
        transaction.commit();
    }

    /**
     * Index 0, 1 or 2 selects home, orders or personal; the selected tab gets its "_2" icon and
     * tab_normal colour, and any other value leaves all tabs unchanged.
     */
    public void updateTabs(int type) {
        switch (type) {
            case 0:
                tab1Icon.setImageResource(R.drawable.bottom_home_icon_2);
                tab2Icon.setImageResource(R.drawable.bottom_pool_icon);
                tab3Icon.setImageResource(R.drawable.bottom_personal_icon);
                tab1Text.setTextColor(ContextCompat.getColor(this, R.color.tab_normal));
                tab2Text.setTextColor(ContextCompat.getColor(this, R.color.home_color));
                tab3Text.setTextColor(ContextCompat.getColor(this, R.color.home_color));
                break;
            case 1:
                tab1Icon.setImageResource(R.drawable.bottom_home_icon);
                tab2Icon.setImageResource(R.drawable.bottom_pool_icon_2);
                tab3Icon.setImageResource(R.drawable.bottom_personal_icon);
                tab1Text.setTextColor(ContextCompat.getColor(this, R.color.home_color));
                tab2Text.setTextColor(ContextCompat.getColor(this, R.color.tab_normal));
                tab3Text.setTextColor(ContextCompat.getColor(this, R.color.home_color));
                break;
            case 2:
                tab1Icon.setImageResource(R.drawable.bottom_home_icon);
                tab2Icon.setImageResource(R.drawable.bottom_pool_icon);
                tab3Icon.setImageResource(R.drawable.bottom_personal_icon_2);
                tab1Text.setTextColor(ContextCompat.getColor(this, R.color.home_color));
                tab2Text.setTextColor(ContextCompat.getColor(this, R.color.home_color));
                tab3Text.setTextColor(ContextCompat.getColor(this, R.color.tab_normal));
                break;
        }
    }

    /**
     * Case 100 runs the startup checks, 102 closes the award popup, and 103 handles the Alipay
     * result. Returning false lets the Handler's own handleMessage run too, which does nothing for
     * a plain Handler.
     */
    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case 100:
                // Users whose accountkind is "2" never get maintenance or reminder notices.
                if (subscriber != null && !"2".equals(subscriber.getAccountkind())) {
                    loadPopupNotices();
                }
                if (!updateShown) {
                    //检查是否有新版本
                    checkAppVersion();
                }

                if (subscriber != null) {
                    //查询是否有最新离职或者入职记录
                    loadLatestCareer(subscriber.getId());
                }
                // An intent with isShowing set can force a career popup; its facilitatorId extra
                // is used when present, and otherwise the user's own facilitator id.
                if (subscriber != null && !careerPopShown && getIntent().getBooleanExtra("isShowing", false)) {
                    String popTitle = getIntent().getStringExtra("popTitle");
                    String facilitatorId = getIntent().getStringExtra("facilitatorId");

                    if (!StringUtil.isEmpty(facilitatorId)) {
                        showChangeCareerPop(popTitle, facilitatorId);
                    } else {
                        showChangeCareerPop(popTitle, subscriber.getFacilitatorid());
                    }
                }

                if (subscriber != null) {
                    // Refreshes worker info from the server. The onSuccess parameter shadows the
                    // field and is only read here. The binding popup opens when isNeedAli is "0",
                    // isauthentication is "2" and isOrganization() is false. The award check
                    // follows either way, and onExit logs out and shows the server message.
                    UpdateYieldUtils.updateWorkerInfo(MainActivity.this, subscriber.getId(), new UpdateYieldUtils.UpdateSkillSuccessListener() {
                        @Override
                        public void onSuccess(Subscriber subscriber) {
                            if ("0".equals(subscriber.getIsNeedAli())) {
                                if ("2".equals(subscriber.getIsauthentication())) {
                                    if (!isOrganization()) {
                                        //是商户不需要弹窗绑定，自己绑定
                                        showBiddingAliPop();
                                    }
                                }
                            }

                            showAwardIfNeeded();
                        }

                        @Override
                        public void onExit(String message) {
                            logout();
                            ToastUtil.showToast(mContext, message);
                        }
                    });
                }
                break;
            case 102:
                //红包弹窗
                awardShown = false;
                // awardMoneyPop is created in onNewIntent, which posts this message 2000 ms after
                // showing it, so the award popup closes on its own.
                awardMoneyPop.dismiss();
                break;
            case 103:
                //支付宝授权返回数据
                //noinspection unchecked
                runAuthResult((Map<String, String>) msg.obj);
                break;
        }
        return false;
    }

    //获取当前版本号
    public String getVersionName() {
        // Supplies the installed versionName that checkAppVersion splits and compares with the
        // server version.
        PackageInfo pinfo = null;
        PackageManager pm = getPackageManager();
        try {
            pinfo = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pinfo.versionName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout and views must exist before showHomeFragment and the popups.
        // Message 100 is posted 200 ms later, so the startup checks and any popups they open run
        // after onCreate has returned.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        initViews();
        showHomeFragment();
        uploadLocationIfLogged();
        handler.sendEmptyMessageDelayed(100, 200);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first press, or one more than 2000 ms after the last, only shows the toast. Example:
        // presses at t=10000 and t=11500 differ by 1500 ms, so the second one backgrounds the
        // task, stops location upload and ends the process.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(this, "再按一次将退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
                return false;
            }
            moveTaskToBack(false);
            UploadLocationUtil.stopUploadLocation(MainActivity.this);
            System.exit(0);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the new extras visible to handleIntentTab and to later getIntent calls
        // in handleMessage.
        setIntent(intent);
        // isShowPop shows the award popup with the money saved by showAwardPacket and schedules
        // message 102 to close it; tab routing is skipped for this intent.
        if (intent.getBooleanExtra("isShowPop", false)) {
            //显示红包弹窗
            awardMoneyPop = new AwardMoneyPop(this, awardMoney);
            awardMoneyPop.showAtLocation(tab1Icon, Gravity.NO_GRAVITY, 0, 0);
            handler.sendEmptyMessageDelayed(102, 2000);
            return;
        }
        handleIntentTab();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // JPush pause and resume hooks are paired with onResume below.
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so a login finished in another activity or a logout elsewhere
        // is picked up here; null when TAG_MEMBER is absent.
        subscriber = new Gson().fromJson(SharedUtils.getInstance().getTagSp("TAG_MEMBER"), Subscriber.class);
        JPushInterface.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs only when the previous onStop found the app in the background, and repeats the
        // startup refresh from message 100 with some differences.
        if (!isAppForeground) {
            Subscriber user = new Gson().fromJson(SharedUtils.getInstance().getTagSp("TAG_MEMBER"), Subscriber.class);
            if (user != null) {
                UpdateYieldUtils.updateWorkerInfo(MainActivity.this, user.getId(), new UpdateYieldUtils.UpdateSkillSuccessListener() {
                    @Override
                    public void onSuccess(Subscriber subscriber) {
                        if ("0".equals(subscriber.getIsNeedAli())) {
                            if ("2".equals(subscriber.getIsauthentication())) {
                                // Unlike message 100, this path calls isOrganization() without
                                // using its result and never opens the binding popup.
                                isOrganization();
                            }
                        }
                        showAwardIfNeeded();
                    }

                    @Override
                    public void onExit(String message) {
                        logout();
                        ToastUtil.showToast(mContext, message);
                    }
                });
            }
            // onStart runs before onResume, so this still uses the subscriber loaded at the
            // previous resume, not the user just parsed above.
            if (subscriber != null && !"2".equals(subscriber.getAccountkind())) {
                loadPopupNotices();
            }

            if (!updateShown) {
                //检查是否有新版本
                checkAppVersion();
            }

            if (subscriber != null) {
                //查询是否有最新离职或者入职记录
                loadLatestCareer(subscriber.getId());
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Recorded at every stop. Moving to another screen of the app keeps the process in the
        // foreground, so the next onStart skips the refresh; leaving the app records false and
        // triggers a refresh on return.
        isAppForeground = isAppInForeground();
    }

    /**
     * 程序是否在前台运行
     */
    public boolean isAppInForeground() {
        // Returns true only when a running process has IMPORTANCE_FOREGROUND and the same process
        // name as this application; otherwise false.
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcess.processName.equals(getApplicationInfo().processName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
