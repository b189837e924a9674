/*
 * Message center screen that shows the latest message of each of two categories, each in its own
 * row. initViews binds the two rows. Each onResume calls loadMessageInfo, which posts to the
 * server and parses the reply with Gson into the type0 and type1 fields. It then calls
 * showMessages, which shows or hides each row depending on whether its field is null. Tapping a
 * row opens MessageListActivity with the "type" extra set to "0" or "1".
 */
package com.talnonia.service.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.config.ApiConfig;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.HttpUtil;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.model.BaseResponse;
import com.talnonia.service.model.MessageInfoResult;
import com.talnonia.service.model.MessageInfoResultType;
import com.talnonia.service.utils.BCL;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class MessageActivity extends BaseActivity {
    private RelativeLayout typeOneContainer;
    private RelativeLayout typeTwoContainer;
    private TextView typeOneContent;
    private TextView typeOneDate;
    private TextView typeTwoContent;
    private TextView typeTwoDate;
    private ImageView typeOneIcon;
    private ImageView typeTwoIcon;
    /**
     * type0 and type1 hold the latest message for each category. A null value means the category
     * has nothing to show, and its row is hidden.
     */
    private MessageInfoResultType type0;
    private MessageInfoResultType type1;

    private void loadMessageInfo(){
        String url = ApiConfig.BASE_URL + "/message/getMessageInfo";
        // The params map is left empty, so this screen sends no form fields of its own.
        Map<String, String> params = new HashMap<>();
        showProgress("");
        HttpUtil.postFormSimple(mContext, url, "msg", params, new ResultCallback() {
            @Override
            public void onSuccess(String json) {
                dismiss();
                BCL.e("getMsgInfo_Json===" + json);
                // The anonymous TypeToken subclass keeps the generic argument that erasure would
                // drop, so Gson builds the data field as a MessageInfoResult.
                Type baseType = new TypeToken<BaseResponse<MessageInfoResult>>() {
                }.getType();
                Gson gson = new Gson();
                BaseResponse<MessageInfoResult> baseResponse = gson.fromJson(json,baseType);
                BCL.e(baseResponse.getSuccess());
                BCL.e(baseResponse.getMessage());
                // Only a success value of exactly "1" counts as success; any other value shows the
                // server's message instead.
                if(baseResponse.getSuccess().equals("1")){
                   // If data is null, the fields and the row visibility keep whatever the previous
                   // load set.
                   if(baseResponse.getData() !=null){
                       type0 = baseResponse.getData().getType0();
                       type1 = baseResponse.getData().getType1();
                       BCL.e("type0===" + new Gson().toJson(type0) + "     type1==="+new Gson().toJson(type1));
                       showMessages();
                   }
                }else{
                    showInfoWithStatus(baseResponse.getMessage());
                }
            }

            @Override
            public void onFailed() {
                // On failure, type0 and type1 keep their earlier values and the rows are left as
                // they were.
                showInfoWithStatus("加载失败");

            }
        });
    }

    /**
     * GONE is used instead of INVISIBLE, so a hidden row takes no space and the other row moves
     * up.
     */
    private void showMessages(){
        if(type0 != null){
            typeOneContainer.setVisibility(View.VISIBLE);
            typeOneContent.setText(type0.getContent());
            typeOneDate.setText(type0.getCreateDate());
        }else{
            typeOneContainer.setVisibility(View.GONE);
        }
        if(type1 != null){
            typeTwoContainer.setVisibility(View.VISIBLE);
            typeTwoContent.setText(type1.getContent());
            typeTwoDate.setText(type1.getCreateDate());
        }else{
            typeTwoContainer.setVisibility(View.GONE);
        }
    }

    private void initViews(){
        initTopBar("消息中心",null,true,false);
        typeOneContainer = findViewById(R.id.message_0);
        typeOneContent = findViewById(R.id.home_msg_content_0);
        typeOneDate = findViewById(R.id.home_msg_date_0);
        typeTwoIcon = findViewById(R.id.home_msg_icon_1);
        typeTwoContainer = findViewById(R.id.message_1);
        typeTwoContent = findViewById(R.id.home_msg_content_1);
        typeTwoDate = findViewById(R.id.home_msg_date_1);
        typeOneIcon = findViewById(R.id.home_msg_icon_0);
        // Both rows use the activity as their click listener, and OnClick below tells them apart
        // by view id.
        typeTwoContainer.setOnClickListener(this);
        typeOneContainer.setOnClickListener(this);
    }

    @Override
    public void OnClick(View v) {
        Intent intent = null;
        switch (v.getId()){
            case R.id.message_0:
                intent = new Intent(mContext,MessageListActivity.class);
                // The "type" extra "0" or "1" is the category code that MessageListActivity reads
                // in readIntentType and sends to the server.
                intent.putExtra("type","0");
                startActivity(intent);
                break;
            case R.id.message_1:
                intent = new Intent(mContext,MessageListActivity.class);
                intent.putExtra("type","1");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reload runs on every resume rather than once in onCreate, so coming back from the
        // list screen refreshes both rows.
        loadMessageInfo();
    }
}
