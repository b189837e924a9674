/*
 * Shows the customer ratings for one work order, fetched by the orderId extra. onCreate binds the
 * views, then loads. A successful response stores the comment list and shows one comment. When
 * there are two or more, it reveals a toggle whose label doubles as the record of which comment is
 * on screen.
 */
package com.talnonia.service.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.OrderRequests;
import com.talnonia.service.model.Comment;
import com.talnonia.service.model.CurrencyDataArray;
import com.talnonia.service.utils.StringUtil;

import java.util.List;

//查看工单的评论页面
public class CommentActivity extends BaseActivity {
    private RatingBar attitudeBar;
    private RatingBar qualityBar;
    private RatingBar timelinessBar;
    private TextView remarkView;
    /**
     * Set only after a successful load; showComments makes the toggle visible only when this list
     * holds two or more entries, and the click handler reads indexes 0 and 1.
     */
    private List<Comment> comments;
    private TextView toggleButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        initViews();
        loadCommentsFromIntent();
    }

    @Override
    public void OnClick(View v) {
        if(v.getId()==R.id.toggle_comment_button){
            String wholeText= StringUtil.getTextViewString(toggleButton);
            // The button text is the state: after a load with two comments, index 1 shows under
            // "查看追加评价"; a click shows index 0 and switches the label, the next click returns to
            // index 1, and entries past index 1 are never shown.
            if("查看追加评价".equals(wholeText)){
                showComment(comments.get(0));
                toggleButton.setText("查看初次评价");
            }else if("查看初次评价".equals(wholeText)){
                showComment(comments.get(1));
                toggleButton.setText("查看追加评价");
            }
        }
    }

    private void initViews() {
        initTopBar("评价",null,true , false);
        remarkView= (TextView) findViewById(R.id.remark);
        timelinessBar= (RatingBar) findViewById(R.id.timeliness);
        qualityBar= (RatingBar) findViewById(R.id.quality);
        attitudeBar= (RatingBar) findViewById(R.id.attitude);
        toggleButton= (TextView) findViewById(R.id.toggle_comment_button);
        toggleButton.setOnClickListener(this);
    }

    private void loadCommentsFromIntent() {
        String orderId=getIntent().getStringExtra("orderId");
        // The id is passed through StringUtil.isEmail, and when that returns true nothing is
        // requested and the rating bars keep their layout values.
        if(StringUtil.isEmail(orderId)){
            return;
        }
        loadComments(orderId);
    }

    private void loadComments(String orderId) {
        showProgress("加载中...");
        OrderRequests.getInstance().getComment(this, orderId, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                CurrencyDataArray<Comment> dataArray=new Gson().fromJson(result,new TypeToken<CurrencyDataArray<Comment>>(){}.getType());
                // Only code "1" counts as success; on any other code the server's message is shown
                // instead and comments stays unset.
                if(dataArray.getCode().equals("1")){
                    comments=dataArray.getData();
                    showComments(comments);
                    dismiss();
                }else{
                    showInfoWithStatus(dataArray.getMessage());
                }
            }

            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败!");
            }
        });
    }

    private void showComments(List<Comment> data) {
        // Null or empty data leaves the screen unchanged, with the toggle untouched.
        if (null==data||data.size()<=0){
            return;
        }
        if(data.size()==1){
            showComment(data.get(0));
        }else{
            // 有追加评价时先显示追加评价
            showComment(data.get(1));
            toggleButton.setText("查看追加评价");
            toggleButton.setVisibility(View.VISIBLE);
        }
    }

    private void showComment(Comment comment) {
        // Scores arrive as strings and Float.valueOf parses them, e.g. "4" gives 4.0 stars; a
        // non-numeric score would throw NumberFormatException here.
        attitudeBar.setRating(Float.valueOf(comment.getAttitudescore()));
        qualityBar.setRating(Float.valueOf(comment.getQualityscore()));
        timelinessBar.setRating(Float.valueOf(comment.getTimelinessscore()));
        remarkView.setText(comment.getRemark());
    }
}
