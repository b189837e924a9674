/*
 * Shows a full-screen notice popup: a title and a time in text views and an HTML body in a
 * ScrollWebView. The constructor stores the three strings before initView writes them into the
 * views. The content is wrapped in a fixed page whose styles force paragraphs and the main box to
 * full width. Images get 80% width with 10% side margins. The popup is not made focusable here.
 */
package com.talnonia.service.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.widget.ScrollWebView;

public class MaintainNoticePop extends PopupWindow implements View.OnClickListener{
    private LayoutInflater inflater;
    private View view;
    private Context context;
    private TextView mTitle;
    private TextView mData;
    private ScrollWebView mContentWv;
    private String content;
    private String time;
    private String title;

    public MaintainNoticePop(Context context,String title,String time,String content) {
        this.context = context;
        this.title = title;
        this.time = time;
        this.content = content;

        inflater = BaseApplication.getInflater();
        view = inflater.inflate(R.layout.layout_maintain_notice, null);
        setContentView(view);
        setProperty();
        initView();
    }

    private void initView() {
        mTitle = (TextView) view.findViewById(R.id.title);
        mData = (TextView) view.findViewById(R.id.data);
        mContentWv = (ScrollWebView) view.findViewById(R.id.content);

        mTitle.setText(title);
        mData.setText(time);
        setWebView(content);
    }

    private void setProperty() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // ColorDrawable(0) gives a fully transparent background.
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setAnimationStyle(R.style.PopupAnimation);
    }
    
    private void setWebView(String content) {
        // The content goes in as raw markup inside the inner div, so it should be an HTML fragment
        // rather than a whole page.
        String htmlStart = "<!DOCTYPE html>\n" +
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
                "\t\t<div style=\"display: block;\">\n";
        String htmlContent = content;
        String htmlEnd = "</div></div></body><html>";
        // Loaded as text/html in UTF-8; with the base and history URLs null, relative links in the
        // content have no server base to resolve against.
        mContentWv.loadDataWithBaseURL(null, htmlStart + htmlContent + htmlEnd, "text/html", "utf-8", null);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }
}
