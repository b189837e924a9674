/*
 * Shows the signed-in subscriber's wallet transactions as a paged list with pull-to-refresh and
 * load-more, and opens a transaction's detail screen on tap. The list view reports refresh,
 * load-more and item clicks back to this activity. Refresh and the first load reset pageNo to 1,
 * load-more advances it, and loadBills fetches that page through WalletService. The callback
 * replaces the adapter contents for page 1 and appends for later pages, and it steps pageNo back
 * when a later page fails or comes back empty.
 */
package com.talnonia.service.ui.personal.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.BillDetailAdapter;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.model.BillDetail;
import com.talnonia.service.model.CurrencyDataArray;
import com.talnonia.service.widget.CustomListView;
import com.talnonia.service.wallet.WalletService;

public class BillDetailActivity extends BaseActivity implements CustomListView.OnLoadMoreListener, CustomListView.OnRefreshListener, AdapterView.OnItemClickListener {
    private CustomListView listView;
    private BillDetailAdapter adapter;

    /**
     * Current 1-based page number, shared by loadFirstPage, onRefresh, onLoadMore and the
     * rollbacks in the loadBills callback.
     */
    private int pageNo;
    private int pageSize = 15;

    private void initViews() {
        initTopBar(getString(R.string.wallet_bill_details), null, true, false);
        listView = (CustomListView) findViewById(R.id.list);
        adapter = new BillDetailAdapter(this, null, R.layout.item_bill_detail);
        listView.setOnLoadListener(this);
        listView.setOnRefreshListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * Inside the callback the pageNo parameter shadows the field. Replace-versus-append is
     * therefore decided by the page that was requested, while rollbacks must write through
     * BillDetailActivity.this.pageNo.
     */
    private void loadBills(String operMark, String transFlag, String userId, int pageNo, int pageSize) {
        showProgress("");

        WalletService.getInstance().getTrans(this, operMark, transFlag, userId, pageNo, pageSize, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                CurrencyDataArray<BillDetail> infoDet = new Gson().fromJson(result, new TypeToken<CurrencyDataArray<BillDetail>>() {
                }.getType());
                if ("0".equals(infoDet.getCode())) {
                    dismiss();
                    if (pageNo == 1) {
                        adapter.replaceItems(infoDet.getData());
                        listView.onRefreshComplete();
                    } else {
                        adapter.addItems(infoDet.getData());
                        listView.onLoadMoreComplete();
                    }
                    // An empty page ends paging and steps the counter back, so a later load-more
                    // asks for the same page again. For example, if page 3 comes back empty,
                    // pageNo returns to 2 and the next onLoadMore requests page 3 once more.
                    if(infoDet.getData().size() <= 0){
                        listView.onNoLoadMore();
                        BillDetailActivity.this.pageNo--;
                    }
                } else {
                    showInfoWithStatus(infoDet.getMessage());
                    // A failed first page needs no rollback here, because refresh and the first
                    // load set pageNo to 1 themselves.
                    if (pageNo > 1) {
                        BillDetailActivity.this.pageNo--;
                        listView.onLoadMoreComplete();
                    }
                }
            }

            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
                if (pageNo > 1) {
                    BillDetailActivity.this.pageNo--;
                    listView.onLoadMoreComplete();
                }
            }
        });
    }

    private void loadFirstPage () {
        pageNo = 1;
        // The same fixed operMark and transFlag arguments are repeated in onLoadMore and
        // onRefresh, so all three calls must change together.
        loadBills("2",
                "3",
                getSubscriber().getId(),
                pageNo, pageSize);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_detail);
        initViews();
        loadFirstPage();
    }

    @Override
    public void OnClick(View view) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, DealDetailActivity.class);
        // Adapter indexes are one less than list positions here, so list position 1 maps to the
        // adapter's first item. The transaction number is the extra that DealDetailActivity reads
        // to fetch the detail.
        intent.putExtra("transNo", adapter.getItem(position - 1).getTransno());
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        pageNo ++;
        loadBills("2",
                "3",
                getSubscriber().getId(),
                pageNo, pageSize);
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        loadBills("2",
                "3",
                getSubscriber().getId(),
                pageNo, pageSize);
    }
}
