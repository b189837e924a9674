/*
 * Shows a paged list of rating records fetched from WorkerApi. Pull-to-refresh reloads page 1 and
 * load-more fetches the next page. The filter values come from the intent extras checkType,
 * dateStr and assessName, and they are reused for every page. pageIndex and noMoreData are shared
 * between the callbacks: onLoadMore raises pageIndex before requesting, and a failed page lowers
 * it again in finishFailedLoad.
 */
package com.talnonia.service.ui.personal;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.RatingRecordAdapter;
import com.talnonia.service.api.WorkerApi;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.model.CurrencyDataArray;
import com.talnonia.service.model.RatingRecord;
import com.talnonia.service.widget.CustomListView;

/**
 * 评价记录
 */
public class RatingRecordActivity extends BaseActivity implements
  CustomListView.OnRefreshListener,
  CustomListView.OnLoadMoreListener {

  private static final String TAG = RatingRecordActivity.class.getSimpleName();

  @BindView(R.id.rating_list_iv)
  CustomListView mRecordLv;
  private RatingRecordAdapter adapter;
  private int pageIndex = 1;
  /**
   * A response with fewer items than this is taken as the last page.
   */
  private int pageSize = 15;
  private String checkType;
  private String assessName;
  private String dateStr;
  private boolean noMoreData = false;

  private void loadIntentData() {
    checkType = getIntent().getStringExtra("checkType");
    assessName = getIntent().getStringExtra("assessName");
    dateStr = getIntent().getStringExtra("dateStr");
    initTopBar(assessName, null, true, false);

    if (getIntent() == null) return;
    // Extras map onto loadRecords parameters by position: checkType as stars, dateStr as
    // assessStr, assessName as title.
    loadRecords(pageIndex,checkType,dateStr,assessName);
  }

  private void initListView() {
    adapter = new RatingRecordAdapter(this, null, R.layout.adapter_rating_record);
    mRecordLv.setAdapter(adapter);
    mRecordLv.setOnRefreshListener(this);
    mRecordLv.setOnLoadListener(this);
  }

  private void loadRecords(int pageNo, String stars, String assessStr, String title) {
    showProgress("");
    WorkerApi.getInstance().getRatingList(this, pageNo, pageSize, stars,
      getSubscriber().getId(), assessStr, title, new ResultCallback() {
        @Override
        public void onFailed() {
          showErrorWithStatus("网络请求失败");
          finishFailedLoad();
        }

        @Override
        public void onSuccess(String content) {
          CurrencyDataArray<RatingRecord> result = new Gson()
            .fromJson(content, new TypeToken<CurrencyDataArray<RatingRecord>>() {}.getType());

          if ("1".equals(result.getCode())) {
            dismiss();
            // Example: with pageSize 15, a reply of 9 records sets noMoreData, so the next
            // onLoadMore skips the request.
            if (result.getData().size() < pageSize) {
              noMoreData = true;
            }
            // The pageIndex field, not the pageNo argument, decides between replacing the list and
            // appending to it.
            if (pageIndex == 1) {
              adapter.replaceItems(result.getData());
              mRecordLv.onRefreshComplete();
            } else {
              adapter.addItems(result.getData());
              mRecordLv.onLoadMoreComplete();
            }

          } else {
            showInfoWithStatus(result.getMessage());
            finishFailedLoad();
          }
        }
      });
  }

  /**
   * A failed first page just ends the refresh, while a failed later page steps pageIndex back,
   * e.g. page 3 fails, pageIndex returns to 2 and the next load-more asks for 3 again.
   */
  private void finishFailedLoad() {
    if (pageIndex == 1) {
      mRecordLv.onRefreshComplete();
    } else {
      pageIndex--;
      mRecordLv.onLoadMoreComplete();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_rating_record);
    ButterKnife.bind(this);

    initListView();
    loadIntentData();
  }

  @Override
  public void OnClick(View v) {

  }

  @Override
  public void onLoadMore() {
    // pageIndex rises before the end check, so once noMoreData is set each further pull only ends
    // the spinner.
    pageIndex++;
    if (!noMoreData) {
      loadRecords(pageIndex,checkType,dateStr,assessName);
    } else {
      mRecordLv.onLoadMoreComplete();
    }
  }

  @Override
  public void onRefresh() {
    // Refresh clears the end flag and restarts at page 1, so the adapter's items are replaced.
    noMoreData = false;
    pageIndex = 1;
    loadRecords(pageIndex,checkType,dateStr,assessName);
  }
}
