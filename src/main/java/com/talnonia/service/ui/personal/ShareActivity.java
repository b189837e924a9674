/*
 * Referral sharing screen. onCreate fetches the worker's share code from the server and shows it,
 * and the share button opens a ShareBoard listing the platforms JShareInterface reports. Picking a
 * platform while shareMode is 9 sends a web-page share whose text embeds the code. JShare result
 * callbacks never touch views; they post a status string to handler. handleMessage then shows that
 * string as a toast and dismisses the progress indicator on the thread that created the handler.
 */
package com.talnonia.service.ui.personal;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatFavorite;
import cn.jiguang.share.wechat.WechatMoments;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.user.WorkerApi;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.ShareCode;
import com.talnonia.service.utils.shareUtils.ShareBoard;
import com.talnonia.service.utils.shareUtils.ShareBoardlistener;
import com.talnonia.service.utils.shareUtils.SnsPlatform;

import java.util.HashMap;
import java.util.List;

/**
 * 我要分享页面
 */
public class ShareActivity extends BaseActivity implements Handler.Callback {

    private TextView shareCodeText;
    private ShareBoard shareBoard;
    private String shareCode;
    private Handler handler;
    /**
     * Selects the share content built in boardListener. 9 is the only value with a case, and every
     * share-button click sets it again.
     */
    private int shareMode = 9;


    /**
     * Maps a JShare platform name to the resource key and icon names the ShareBoard uses. For
     * example, QQ.Name gives keyword "jiguang_socialize_text_qq_key" and icon
     * "jiguang_socialize_qq". An unrecognized name becomes its own keyword with empty icon names,
     * and index is always 0.
     */
    public static SnsPlatform createPlatform(String platName) {
        SnsPlatform platform = null;
        String keyword;
        String iconUrl = "";
        String downLoadIconUrl = "";
        int index = 0;
        if (platName.equals(Wechat.Name)) {
            keyword = "jiguang_socialize_text_weixin_key";
            iconUrl = "jiguang_socialize_wechat";
            downLoadIconUrl = "jiguang_socialize_wechat";
        } else if (platName.equals(WechatMoments.Name)) {
            keyword = "jiguang_socialize_text_weixin_circle_key";
            iconUrl = "jiguang_socialize_wxcircle";
            downLoadIconUrl = "jiguang_socialize_wxcircle";
        } else if (platName.equals(WechatFavorite.Name)) {
            keyword = "jiguang_socialize_text_weixin_favorite_key";
            iconUrl = "jiguang_socialize_wxfavorite";
            downLoadIconUrl = "jiguang_socialize_wxfavorite";
        } else if (platName.equals(QQ.Name)) {
            keyword = "jiguang_socialize_text_qq_key";
            iconUrl = "jiguang_socialize_qq";
            downLoadIconUrl = "jiguang_socialize_qq";
        } else if (platName.equals(QZone.Name)) {
            keyword = "jiguang_socialize_text_qq_zone_key";
            iconUrl = "jiguang_socialize_qzone";
            downLoadIconUrl = "jiguang_socialize_qzone";
        } else {
            keyword = platName;
        }

        platform = ShareBoard.createSnsPlatform(keyword, platName, iconUrl, downLoadIconUrl, index);
        return platform;
    }


    private ShareBoardlistener boardListener = new ShareBoardlistener() {

        @Override
        public void onclick(SnsPlatform snsPlatform, String platform) {

            // Any other shareMode value does nothing, so no progress indicator is shown and no
            // share is sent.
            switch (shareMode) {
                case 9:
                    showProgress("");
                    ShareParams params = new ShareParams();
                    params.setShareType(Platform.SHARE_WEBPAGE);
                    params.setTitle("365服务师傅端分享");
                    // Uses whatever shareCode holds at click time. It is set only after
                    // loadShareCode succeeds.
                    params.setText(String.format("推荐注册现金红包等你拿，请输入我的推荐码【%1$s】", shareCode));
                    params.setShareType(Platform.SHARE_WEBPAGE);
                    params.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.talnonia.service");
                    // The share image is decoded from resources again on every platform click.
                    params.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_share));

                    JShareInterface.share(platform, params, platActionListener);
                    break;

            }
        }
    };

    /**
     * Each outcome wraps a status text in a Message. The null check skips posting when handler has
     * not been created.
     */
    private PlatActionListener platActionListener = new PlatActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.obj = "分享成功";
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onError(Platform platform, int i, int i1, Throwable e) {
            if (handler != null) {
                Message message = handler.obtainMessage();
                // Joins the throwable's message with the second int argument; for example, message
                // "x" and value 5 give "分享失败:x---5".
                message.obj = "分享失败:" + e.getMessage() + "---" + i1;
                handler.sendMessage(message);
            }
        }

        @Override
        public void onCancel(Platform platform, int i) {
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.obj = "分享取消";
                handler.sendMessage(msg);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        initViews();
        loadData();
    }

    private void showShareBoard() {
        // The board is built once and reused, so the platform list is read only the first time. A
        // null list gives a board with no platforms.
        if (shareBoard == null) {
            shareBoard = new ShareBoard(this);
            List<String> list = JShareInterface.getPlatformList();
            if (list != null) {
                for (String platform : list) {
                    SnsPlatform snsPlatform = ShareActivity.createPlatform(platform);
                    shareBoard.addPlatform(snsPlatform);
                }
            }

            shareBoard.setShareboardclickCallback(boardListener);
        }
        shareBoard.show();
    }




    private void loadData() {
        loadShareCode();
    }

    /**
     * 加载分享码
     */
    private void loadShareCode() {
        showProgress("");
        WorkerApi.getInstance().getShareCode(this, getSubscriber().getId(), new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String response) {
                // The TypeToken keeps the generic ShareCode type, so getData yields a ShareCode
                // object rather than a map.
                CurrencyResponse<ShareCode> currencyResponse = new Gson().fromJson(response, new TypeToken<CurrencyResponse<ShareCode>>() {
                }.getType());
                if ("1".equals(currencyResponse.getCode())) {
                    dismiss();
                    shareCode = currencyResponse.getData().getSharecode();
                    shareCodeText.setText("我的推荐码：" + shareCode);
                } else {
                    showInfoWithStatus(currencyResponse.getMessage());
                }
            }
        });
    }

    private void initViews() {
        initTopBar("我要分享", null, true, false);

        shareCodeText = (TextView) findViewById(R.id.tv_share_code_share);
        findViewById(R.id.tv_share_immediately_share).setOnClickListener(this);
        // A Handler built here on the UI thread binds to that thread's looper, so handleMessage
        // runs there whichever thread JShare reports from.
        handler = new Handler(this);
    }


    @Override
    public void OnClick(View v) {
        if (v.getId() == R.id.tv_share_immediately_share) {
            shareMode = 9;
            showShareBoard();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        String obj = (String) msg.obj;
        Toast.makeText(mContext, obj, Toast.LENGTH_SHORT).show();
        dismiss();
        // Returning false lets Handler.handleMessage run afterwards; the plain Handler created in
        // initViews does nothing in it.
        return false;
    }
}
