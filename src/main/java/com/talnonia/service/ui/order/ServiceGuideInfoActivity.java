/*
 * Shows one service guide's details: its title, an optional video, the publisher and time, and its
 * HTML body in a web view. onCreate binds the views, then initData requests the guide by the "id"
 * extra, and the reply fills every view in one success callback. The video player is released
 * whenever the activity pauses, and the back key goes to the player first.
 */
package com.talnonia.service.ui.order;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.config.ApiConfig;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.ServiceGuideRequests;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.GuideInfo;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.widget.ScrollWebView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class ServiceGuideInfoActivity extends BaseActivity {

    private TextView titleView, sourceView;
    private ScrollWebView webView;
    private JCVideoPlayerStandard videoPlayer;

    private void initData() {
        String id = getIntent().getStringExtra("id");
        // Without an id no request is made and the views keep their layout defaults, though the
        // top bar still shows the "title" extra.
        if (!StringUtil.isEmpty(id)) {
            requestGuideInfo(id);
        }
    }

    private void initViews() {
        // The bar title comes from the list screen's extra, so it shows before the request
        // returns.
        initTopBar(getIntent().getStringExtra("title"), null, true, false);
        titleView = (TextView) findViewById(R.id.text_title);
        sourceView = (TextView) findViewById(R.id.text_source);
        webView = (ScrollWebView) findViewById(R.id.web_view);
        videoPlayer = (JCVideoPlayerStandard) findViewById(R.id.video_player);
    }

    private void loadHtmlContent(String content) {
        //加载html富文本
        StringBuffer sb = new StringBuffer();
        // The content is wrapped in a page whose styles force paragraphs and the main box to full
        // width, and images to 80% width with 10% side margins.
        sb.append("<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "\t\t<meta charset=\"utf-8\">\n" +
                "<style>\n" +
                "\t\tbody p{width:100% !important; float:none !important; }\n" +
                "\t\t.main{width: 100% !important;}\n" +
                "\t\tdiv img{margin:8px 10% !important;width: 80% !important}\n" +
                "\t</style>\n" +
                "</head>\n" +
                "<body>\n" +
                "\t<div id=\"box\" class=\"main\">\n" +
                "\t\t<div style=\"display: block;\">\n").append(content).append("</div></div></body><html>");
        // With no base URL, relative links in the content have no page address to resolve against.
        webView.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);
    }

    private void requestGuideInfo(String id) {
        showProgress("");
        ServiceGuideRequests.getInstance().getGuideInfo(this, id, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String json) {
                CurrencyResponse entity = new Gson().fromJson(json, new TypeToken<CurrencyResponse<GuideInfo>>() {
                }.getType());
                // On any code other than "1" the views stay empty and only the server message
                // shows.
                if ("1".equals(entity.getCode())) {
                    dismiss();
                    titleView.setText(((GuideInfo) entity.getData()).getTitlename());
                    // An empty video path hides the player; otherwise its full URL is the
                    // configured video base plus that path, and the guide title is given to the
                    // player.
                    if (!StringUtil.isEmpty(((GuideInfo) entity.getData()).getVideoguidance())) {
                        videoPlayer.setVisibility(View.VISIBLE);
                        String VideoUrl=ApiConfig.VIDEO_BASE_URL;
                        Log.e("TAG", "onSuccess: -----"+VideoUrl+((GuideInfo) entity.getData()).getVideoguidance() );
                        videoPlayer.setUp(VideoUrl+((GuideInfo) entity.getData()).getVideoguidance(),
                                0, ((GuideInfo) entity.getData()).getTitlename());
                    } else {
                        videoPlayer.setVisibility(View.GONE);
                    }

                    // The source line puts the publisher name inside the brackets and appends the
                    // creation time as the server sent it.
                    sourceView.setText(String.format("由【%1$s】发布于%2$s", ((GuideInfo) entity.getData()).getDistributoridname(), ((GuideInfo) entity.getData()).getCreatetime()));
                    loadHtmlContent(((GuideInfo) entity.getData()).getImgtextguidance());
                } else {
                    showInfoWithStatus(entity.getMessage());
                }
            }
        });
    }

    @Override
    public void OnClick(View v) {

    }

    @Override
    public void onBackPressed() {
        // When JCVideoPlayer.backPress() returns true, the back press ends here and the activity stays
        // open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_detail_layout);
        initViews();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause stops playback when the screen is left or covered, so it does not
        // continue in the background.
        JCVideoPlayer.releaseAllVideos();
    }
}
