/*
 * Shows one notice, fetched by the id passed in the starting intent. onCreate binds the views,
 * then reads the "id" extra and requests the notice. When the response code is "1", showDetail
 * copies the title, modify time and status into the text views and passes the content to
 * loadContentHtml, which wraps it in a fixed page for the web view. The four view fields are set
 * once in initViews, and they must be bound before any response arrives.
 */
package com.talnonia.service.ui.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.api.NoticeApi;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.NoticeDetail;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.widget.ScrollWebView;

public class NoticeDetailActivity extends BaseActivity {


    private TextView titleTv;
    private ScrollWebView contentWebView;
    private TextView modifyTimeTv;
    private TextView statusTv;

    private void showDetail(NoticeDetail detail) {
        titleTv.setText(detail.getTitle());
        modifyTimeTv.setText(detail.getModifytime());
        statusTv.setText(detail.getStatusStr());
        loadContentHtml(detail.getContent());
    }

    /**
     * The progress indicator is dismissed only on a "1" code, after the views are filled. Any
     * other code replaces it with the server message, and a network failure replaces it with an
     * error notice.
     */
    private void loadNoticeDetail(String id) {
        showProgress("");
        NoticeApi.getInstance().getNoticeDetail(this, id, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                CurrencyResponse<NoticeDetail> response = new Gson()
                        .fromJson(result, new TypeToken<CurrencyResponse<NoticeDetail>>() {
                        }.getType());
                if ("1".equals(response.getCode())) {
                    showDetail(response.getData());
                    dismiss();
                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }

            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }
        });
    }

    /**
     * A missing or empty "id" extra skips the request, so the screen keeps the empty layout.
     */
    private void loadNoticeFromIntent() {
        String id = getIntent().getStringExtra("id");
        if (!StringUtil.isEmpty(id)) {
            loadNoticeDetail(id);
        }
    }

    private void initViews() {
        initTopBar("消息详情", null, true, false);
        titleTv = (TextView) findViewById(R.id.notice_detail_title_tv);
        contentWebView = (ScrollWebView) findViewById(R.id.notice_detail_content_webview);
        modifyTimeTv = (TextView) findViewById(R.id.notice_detail_modifytime_tv);
        statusTv = (TextView) findViewById(R.id.notice_detail_status_tv);
    }

    /**
     * The CSS forces paragraphs and the main box to full width and gives images 80% width with a
     * 10% side margin, so wide content fits the screen. content is inserted as markup, not
     * escaped. The page is loaded with a null base URL and UTF-8 encoding.
     */
    private void loadContentHtml(String content) {
        String html = "<!DOCTYPE html>\n" +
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
                "\t\t<div style=\"display: block;\">\n" +
                content +
                "</div></div></body><html>";
        contentWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }


    @Override
    public void OnClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up the views.
        setContentView(R.layout.my_message_details_activity);
        initViews();
        loadNoticeFromIntent();
    }
}
