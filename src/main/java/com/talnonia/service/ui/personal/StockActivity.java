/*
 * Shows the user's materials in a list and reloads them from the server each time the screen
 * resumes. initViews hands the materials field to the adapter once. loadMaterials refills that
 * field after a successful response and notifies the adapter.
 */
package com.talnonia.service.ui.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.MaterialListAdapter;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.api.WorkerApi;
import com.talnonia.service.model.BaseResponse;
import com.talnonia.service.model.GetUserMaterial;
import com.talnonia.service.model.GetUserMaterialUserMaterialList;
import com.talnonia.service.utils.BCL;

import java.util.ArrayList;
import java.util.List;

public class StockActivity extends BaseActivity {

    private ListView listView;
    private MaterialListAdapter adapter;
    /**
     * Filled only by loadMaterials; it starts empty, so the list is blank until the first response
     * arrives.
     */
    private List<GetUserMaterialUserMaterialList> materials = new ArrayList<>();


    @Override
    public void OnClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock);
        // The adapter is created here, before onResume makes the first load and uses it.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen refreshes the list.
        loadMaterials();
    }

    private void loadMaterials() {
        // The empty string is passed as the second argument as it stands.
        WorkerApi.getInstance().getUserMaterial(mContext, "", new com.talnonia.service.http.ResultCallback() {

            @Override
            public void onSuccess(String response) {
                BCL.e("getUserMaterialList_Json===" + response);
                Gson helper = new Gson();
                BaseResponse<GetUserMaterial> baseResponse = helper.fromJson(response, new TypeToken<BaseResponse<GetUserMaterial>>() {
                }.getType());
                BCL.e(baseResponse.getSuccess());
                BCL.e(baseResponse.getMessage());
                // A success value of "1" means the data can be used; any other value leaves the
                // list unchanged.
                if (baseResponse.getSuccess().equals("1")) {

                    if (baseResponse.getData() != null) {
                        // An empty result keeps the previously shown items rather than clearing
                        // them.
                        if (baseResponse.getData().getUserMaterialList().size() > 0) {
                            // Clearing before addAll makes a reload replace the items instead of
                            // appending duplicates.
                            materials.clear();
                            materials.addAll(baseResponse.getData().getUserMaterialList());
                            adapter.notifyDataSetChanged();
                        }

                    }
                }
            }

            // Failures are ignored, and the list keeps its last contents.
            @Override
            public void onFailed() {

            }

        });
    }

    private void initViews() {
        initTopBar("库存", null, true, false);
        listView = (ListView) findViewById(R.id.list_view);
        adapter = new MaterialListAdapter(StockActivity.this, materials);
        listView.setAdapter(adapter);
    }
}
