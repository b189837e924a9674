/*
 * Paged list of system or activity notices, chosen by the "noticeType" extra, with pull-to-refresh
 * and load-more. initListView sets up the list and the local GreenDao notice table, and then
 * initData sets the title and loads page 1. pageIndex is shared by onLoadMore, onRefresh and the
 * callbacks: loadNotices receives the requested page, so its callback knows whether to replace or
 * append and when to step pageIndex back. Tapping a notice records it as read locally and opens
 * NoticeDetailActivity.
 */
package com.talnonia.service.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.NoticeListAdapter;
import com.talnonia.service.api.NoticeApi;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.greendao.entity.Notice;
import com.talnonia.service.greendao.gen.NoticeDao;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.model.CurrencyDataArray;
import com.talnonia.service.model.NoticeList;
import com.talnonia.service.utils.GreenDaoManager;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.widget.CustomListView;

import java.lang.reflect.Type;

public class NoticeActivity extends BaseActivity implements CustomListView.OnLoadMoreListener, CustomListView.OnRefreshListener, AdapterView.OnItemClickListener {
    private CustomListView listView;
    private NoticeListAdapter adapter;

    private int pageSize = 15;
    /**
     * pageIndex has no initializer; initData sets it to 1 before the first request.
     */
    private int pageIndex;
    private NoticeDao noticeDao;
    private String noticeType;

    private void initListView(){
        listView = findViewById(R.id.xlv_notice_list);
        listView.setOnLoadListener(this);
        listView.setOnRefreshListener(this);

        adapter = new NoticeListAdapter(this, null, R.layout.item_notice_list);
        // The adapter is given the subscriber's id, so it can work with read state kept per user.
        adapter.setUserId(getSubscriber().getId());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // markAsRead writes through this DAO, so initListView must have run before any item is
        // tapped.
        noticeDao = GreenDaoManager.getInstance().getDaoSession().getNoticeDao();
    }

    private void markAsRead(NoticeList notice){
        // Only a notice with state 0 gets a local record with flag 1. The list is refreshed in
        // every case so the row redraws.
        if(notice.getState() == 0) {
            Notice noticeEntity = new Notice();
            noticeEntity.setNoticeId(notice.getId());
            noticeEntity.setUserId(getSubscriber().getId());
            noticeEntity.setFlag(1);
            noticeDao.insert(noticeEntity);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A failed first page only ends the refresh. A failed later page ends load-more and steps
     * pageIndex back; for example, 3 becomes 2, so the next load-more asks for page 3 again.
     */
    private void completeFailedLoad(int page){
        if(page == 1){
            listView.onRefreshComplete();
        }else{
            listView.onLoadMoreComplete();
            pageIndex--;
        }
    }

    /**
     * page is final so the anonymous callback can read it and tell a refresh from a load-more.
     */
    private void loadNotices(final int page,int pageSize,String state,String type){
        showProgress("");
        NoticeApi.getInstance().getNoticeList(this, page + "", "" + pageSize, state, type, "", new ResultCallback() {
            @Override
            public void onSuccess(String json) {
                Type baseType = new TypeToken<CurrencyDataArray<NoticeList>>() {
                }.getType();
                Gson gson = new Gson();
                CurrencyDataArray<NoticeList> baseResponse  = gson.fromJson(json,baseType);
                if("1".equals(baseResponse.getCode())){
                    if(page == 1){
                        adapter.replaceItems(baseResponse.getData());
                        listView.onRefreshComplete();
                    }else{
                        adapter.addItems(baseResponse.getData());
                        listView.onLoadMoreComplete();
                    }
                    // An empty page stops load-more and undoes the increment. An empty first page
                    // drops pageIndex to 0, so a later load-more asks for page 1 again.
                    if(baseResponse.getData().size() <= 0){
                        listView.onNoLoadMore();
                        pageIndex--;
                    }

                    dismiss();
                }else{
                    completeFailedLoad(page);
                    showInfoWithStatus(baseResponse.getMessage());
                }
            }

            @Override
            public void onFailed() {
                completeFailedLoad(page);
                showErrorWithStatus("网络请求失败");
            }
        });
    }

    private void initData(){
        String type = getIntent().getStringExtra("noticeType");
        // A missing or empty extra becomes "", which is sent as the type filter. Only "2" picks
        // the activity-notice title.
        if(StringUtil.isEmpty(type)){
            type = "";
        }
        noticeType = type;
        if("2".equals(type)){
            initTopBar("活动公告",null,true,false);
        }else{
            initTopBar("系统公告",null,true,false);
        }
        pageIndex = 1;
        // Every request in this class sends state "0".
        loadNotices(1,pageSize,"0",noticeType);
    }

    @Override
    public void OnClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        initListView();
        initData();
    }

    @Override
    public void onLoadMore() {
        pageIndex += 1;
        loadNotices(pageIndex,pageSize,"0",noticeType);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadNotices(pageIndex,pageSize,"0",noticeType);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list has a one-row offset, so position 1 maps to adapter item 0.
        NoticeList notice = adapter.getItem(position-1);
        markAsRead(notice);

        Intent intent = new Intent(this,NoticeDetailActivity.class);
        intent.putExtra("id",notice.getId());
        startActivity(intent);
    }
}
