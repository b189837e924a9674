/*
 * Sign-up application screen that requests the worker's signing detail once in onCreate and then
 * fills its fragment container from the reply. A success reply with an empty waiterid, or with
 * status "2", gets SignApplyFragment; any other success reply gets SignDetailFragment. A failed
 * request or a non-success code only shows a status message and adds no fragment.
 */
package com.talnonia.service.ui.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.api.WorkerApi;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.SignDetail;
import com.talnonia.service.utils.StringUtil;

/**
 * 签约申请界面
 */
public class SignApplyActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_apply);
        initViews();
        loadSignDetail();
    }

    private void initViews() {
        initTopBar("签约申请", null, true, false);

    }

    /**
     * Replaces any fragment in the container, under the tag "applyFragment". It is called once per successful
     * loadSignDetail, and only onCreate starts that.
     */
    private void addFragment(Fragment fragment) {
        // commit schedules the replace asynchronously; the fragment is attached on a later
        // main-thread pass, not before this returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_contaniner_sign_apply, fragment, "applyFragment").commit();
    }

    /**
     * 查询签约详情
     */

    private void loadSignDetail() {
        showProgress("");
        WorkerApi.getInstance().signDetail(this, getSubscriber().getId(), new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String response) {
                // Logs the raw response body at error level under the tag "TAG".
                Log.e("TAG", "onSuccess: ------"+response);
                CurrencyResponse<SignDetail> listCurrencyResponse = new Gson().fromJson(response, new TypeToken<CurrencyResponse<SignDetail>>() {
                }.getType());
                if ("1".equals(listCurrencyResponse.getCode())) {
                    dismiss();
                    // For example, waiterid "" with any status, or a set waiterid with status "2",
                    // gives the apply fragment. A set waiterid with status "1" gives the detail
                    // fragment. Both fragments receive the same SignDetail object.
                    if (StringUtil.isEmpty(listCurrencyResponse.getData().getWaiterid()) || "2".equals(listCurrencyResponse.getData().getStatus())) {
                        addFragment(SignApplyFragment.newInstance(listCurrencyResponse.getData()));

                    } else {
                        addFragment(SignDetailFragment.newInstance(listCurrencyResponse.getData()));
                    }

                } else {
                    // This class reads the error text through getMsg, while the other screens here
                    // use getMessage.
                    showInfoWithStatus(listCurrencyResponse.getMsg());
                }
            }
        });
    }


    /**
     * initViews registers no views with this listener, so nothing is dispatched here.
     */
    @Override
    public void OnClick(View v) {

    }
}
