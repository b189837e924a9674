/*
 * Lists the current subscriber's service-site addresses and opens EditNetAddressActivity to add or
 * change one. The add button starts the editor with option "add". Tapping a row starts it with
 * option "edit" and the chosen Site. The list is fetched again in every onResume, so changes made
 * in the editor show up on return.
 */
package com.talnonia.service.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.SiteAdapter;
import com.talnonia.service.user.WorkerApi;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.model.CurrencyDataArray;
import com.talnonia.service.model.Site;
import com.talnonia.service.utils.NoDoubleClickUtils;

import java.lang.reflect.Type;

public class NetAddressActivity extends BaseActivity {
    private ListView listView;
    private TextView addButton;
    private SiteAdapter adapter;

    private void loadAddresses(String subscriberId){
        showProgress("");
        WorkerApi.getInstance().querySite(this, subscriberId, new ResultCallback() {
            @Override
            public void onSuccess(String json) {
                dismiss();
                Type baseType = new TypeToken<CurrencyDataArray<Site>>() {
                }.getType();
                Gson gson = new Gson();
                // The reply is parsed with a TypeToken so Gson fills the data list with Site
                // objects.
                CurrencyDataArray<Site> baseResponse = gson.fromJson(json,baseType);
                // When the code is "1", replaceItems swaps in the whole list; on any other code
                // the old list stays and the server message is shown.
                if(baseResponse.getCode().equals("1")){
                    adapter.replaceItems(baseResponse.getData());
                }else{
                    showInfoWithStatus(baseResponse.getMessage());
                }
            }

            @Override
            public void onFailed() {
                // On failure, the rows already shown stay unchanged.
                showInfoWithStatus("网点地址加载失败");
            }
        });
    }

    private void initViews(){
        initTopBar("服务网点地址",null,true,false);
        addButton = findViewById(R.id.add_address);
        listView = findViewById(R.id.list_view);
        // The adapter starts with no items and is filled by loadAddresses.
        adapter = new SiteAdapter(this,null,R.layout.item_net_address);
        listView.setAdapter(adapter);
        addButton.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A second quick tap is dropped, so one double tap does not open two editors.
                if (NoDoubleClickUtils.isFastDoubleClick()){
                    return;
                }
                // This is a plain ListView, so the click position indexes the adapter directly
                // with no offset.
                Site site = (Site) adapter.getItem(position);
                Intent intent = new Intent(mContext, EditNetAddressActivity.class);
                // Site is put into the intent as an extra object, so it must be Serializable or
                // Parcelable for this putExtra overload.
                intent.putExtra("address",site);
                intent.putExtra("option", "edit");
                startActivity(intent);
            }
        });
    }

    @Override
    public void OnClick(View v) {
        switch (v.getId()){
            case R.id.add_address:
                Intent intent = new Intent(mContext, EditNetAddressActivity.class);
                intent.putExtra("option", "add");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_address);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAddresses(getSubscriber().getId());
    }
}
