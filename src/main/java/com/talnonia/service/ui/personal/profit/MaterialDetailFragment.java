/*
 * Lists material order details for the range given in its "StartDate" and "EndDate" arguments, ten
 * rows per page, with pull-to-refresh and load-more. pageIndex holds the page last requested:
 * onRefresh resets it to 1, and onLoadMore advances it before requesting. An empty or failed later
 * page steps it back, so the next load-more asks for the same page again. Page 1 replaces the
 * adapter's rows, and later pages are appended to them.
 */
package com.talnonia.service.ui.personal.profit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.MaterialDetailAdapter2;
import com.talnonia.service.base.BaseFragment;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.api.OrderReportApi;
import com.talnonia.service.model.CurrencyDataArray;
import com.talnonia.service.model.MaterialDetail;
import com.talnonia.service.widget.CustomListView;

public class MaterialDetailFragment extends BaseFragment implements CustomListView.OnLoadMoreListener, CustomListView.OnRefreshListener{

    public static final String TAG = MaterialDetailFragment.class.getSimpleName();
    private CustomListView listView;
    private MaterialDetailAdapter2 adapter;

    private String startDate;
    private String endDate;

    private int pageIndex = 1;
    private int pageSize = 10;

    private void readArguments() {
        // Arguments must be set before the fragment is attached; without them getArguments returns
        // null and this line throws.
        Bundle args = getArguments();
        startDate = args.getString("StartDate");
        endDate = args.getString("EndDate");
    }

    /**
     * currentPage is the page this request was made for. The callbacks use it rather than
     * pageIndex, which may have changed by the time they run.
     */
    private void loadPage(String endDate,String facilitatorId,int currentPage,int size,String startDate){
        showProgress("");
        OrderReportApi.getInstance().getOrderDetailList(context, endDate,facilitatorId,currentPage+"",size+"",startDate, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败!");
                finishFailedLoad(currentPage);
            }

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                CurrencyDataArray<MaterialDetail> entity = gson.fromJson(result, new TypeToken<CurrencyDataArray<MaterialDetail>>(){}.getType());
                if (entity.getCode().equals("1")) {
                    // Page 1 goes to setDetails whatever its size, while later pages are appended
                    // only when they are non-empty.
                    if (currentPage == 1) {
                        adapter.setDetails(entity.getData());
                        listView.onRefreshComplete();
                    } else {
                        if (entity.getData() != null && entity.getData().size() > 0) {
                            adapter.addDetails(entity.getData());
                            listView.onLoadMoreComplete();
                        } else {
                            // 没有更多数据，页码回退
                            listView.onNoLoadMore();
                            // Example: pages 1 and 2 are shown and load-more asks for page 3. An
                            // empty page 3 sets pageIndex back to 2.
                            pageIndex--;
                        }
                    }
                    dismiss();
                } else {
                    showInfoWithStatus(entity.getMessage());
                    finishFailedLoad(currentPage);
                }
            }
        });
    }

    /** Ends the list's load-more after a failed page, stepping the page back, or its refresh on page 1. */
    private void finishFailedLoad(int currentPage) {
        if (currentPage != 1) {
            pageIndex--;
            listView.onLoadMoreComplete();
        } else {
            listView.onRefreshComplete();
        }
    }

    private void initList() {
        listView = rootView.findViewById(R.id.material_detail_list);
        listView.setOnLoadListener(this);
        listView.setOnRefreshListener(this);
        adapter = new MaterialDetailAdapter2(getContext(), null);
        listView.setAdapter(adapter);
        // The first load uses the arguments read just before in onActivityCreated, which runs
        // after onCreateView has set rootView.
        loadPage(endDate,getSubscriber().getId(),pageIndex,pageSize,startDate);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        readArguments();
        initList();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_material_detail, container, false);
        return rootView;
    }

    @Override
    public void onViewClick(View v) {

    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        loadPage(endDate,getSubscriber().getId(),pageIndex,pageSize,startDate);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadPage(endDate,getSubscriber().getId(),pageIndex,pageSize,startDate);
    }
}
