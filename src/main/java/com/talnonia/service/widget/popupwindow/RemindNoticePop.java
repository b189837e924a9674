/*
 * Shows a full-screen notice popup with a title, a date, an HTML body rendered in a ScrollWebView,
 * and close and confirm controls. The constructor stores the texts, attaches the layout, applies
 * the window settings and then fills the views. setWebView wraps the body in a complete page
 * before loading it. Only the confirm control reaches BtnOnClickListener.
 */
package com.talnonia.service.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.widget.ScrollWebView;

public class RemindNoticePop extends PopupWindow implements View.OnClickListener {

    private TextView mTitle;
    private TextView mDate;
    private TextView mSearchBtn;
    private ImageView mCloseBtn;
    private ScrollWebView mContentWv;

    private LayoutInflater inflater;
    private View view;
    private BtnOnClickListener listener;
    private Context context;
    private String title;
    private String time;
    private String content;

    public RemindNoticePop(Context context, String title, String time, String content, BtnOnClickListener listener) {
        this.context = context;
        this.title = title;
        this.time = time;
        this.content = content;
        this.listener = listener;

        inflater = BaseApplication.getInflater();
        view = inflater.inflate(R.layout.pop_remind_notice, null);
        setContentView(view);

        setProperty();
        initView();
    }

    private void initView() {
        mTitle = view.findViewById(R.id.tv_remind_notice_title);
        mDate = view.findViewById(R.id.tv_remind_notice_date);
        mSearchBtn = view.findViewById(R.id.tv_remind_notice_finish);
        mCloseBtn = view.findViewById(R.id.tv_remind_notice_back);
        mContentWv = view.findViewById(R.id.wv_remind_notice_content);

        mSearchBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);

        mTitle.setText(title);
        mDate.setText(time);

        setWebView(content);
    }

    public interface BtnOnClickListener {
        void btnClick();
    }

    private void setProperty() {
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setAnimationStyle(R.style.leftinleftout);
    }

    private void setWebView(String content) {
        // content is inserted into the page unchanged, as HTML markup inside two wrapper divs. The
        // style block forces paragraphs and the main div to full width, and sets images to 80%
        // width with 10% side margins, so a wide image in the content still fits the screen.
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
                "\t\t<div style=\"display: block;\">\n"+content+
                "</div></div></body><html>";
        // The page is loaded from a string with no base URL, so relative links or image paths in
        // content have no site to resolve against.
        mContentWv.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_remind_notice_back:
                dismiss();
                break;
            // The confirm control calls the listener and dismisses the popup only when a listener
            // was given; with a null listener the tap does nothing.
            case R.id.tv_remind_notice_finish:
                if (listener != null) {
                    listener.btnClick();
                    dismiss();
                }
                break;
        }
    }
}
