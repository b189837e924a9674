/*
 * Loads the list of extend kinds from PromotionApi and shows them in a plain list, with an empty
 * view when there are none. Tapping a row opens EventCooperationActivity and passes the kind's
 * extendkindid, id and name. That screen reads them as its extendKindId, its id and its title.
 */
package com.talnonia.service.ui.personal.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.ExtendAdapter;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.api.PromotionApi;
import com.talnonia.service.model.CurrencyDataArray;
import com.talnonia.service.model.Extend;

/**
 * 活动推广
 */

public class EventPromotionActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ListView listView;
    private ExtendAdapter adapter;
    private TextView emptyView;

    private void loadExtends() {
        showProgress("");
        // The "0" argument is fixed. A failure only shows a status message and leaves the current
        // rows in place.
        PromotionApi.getInstance().getExtendList(this, "0", new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String response) {
                CurrencyDataArray<Extend> data = new Gson().fromJson(response, new TypeToken<CurrencyDataArray<Extend>>() {
                }.getType());
                if ("1".equals(data.getCode())) {
                    dismiss();
                    // The whole list is replaced. The empty view set in initViews shows whenever
                    // the adapter has no rows.
                    adapter.replaceItems(data.getData());
                } else {
                    showInfoWithStatus(data.getMessage());
                }
            }
        });
    }

    private void initViews() {
        initTopBar("活动推广", null, true, false);
        listView = findViewById(R.id.event_promotion_list);
        emptyView = findViewById(R.id.empty_view);
        adapter = new ExtendAdapter(this, null, R.layout.item_extend);
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_promotion);
        initViews();
        loadExtends();
    }

    @Override
    public void OnClick(View v) {

    }

    /**
     * position indexes the adapter directly, because no header rows are added to this list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, EventCooperationActivity.class);
        intent.putExtra("extendKindId", adapter.getItem(position).getExtendkindid());
        intent.putExtra("id", adapter.getItem(position).getId());
        intent.putExtra("name", adapter.getItem(position).getExtendname());
        startActivity(intent);
    }
}
