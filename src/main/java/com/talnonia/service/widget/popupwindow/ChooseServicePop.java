/*
 * Shows a full-screen popup listing the additional services that the same
 * OrderRequests.getMaterialList call returns in additional_list. The user sets an integer count
 * for each through a MaterialNumberPop, and services with non-zero counts are returned on back.
 * The list is loaded once, as page 1 with 10 rows. Searching filters that loaded list by name
 * without asking the server again. Counts are kept on the Additional objects; recordCount copies
 * the non-zero ones into mRecordData, keyed by id, before each search and before closing.
 */
package com.talnonia.service.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.AdditionalAdapter3;
import com.talnonia.service.http.api.OrderRequests;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.model.Additional;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.StuffBill;
import com.talnonia.service.utils.JsonUtil;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.utils.ToastUtil;
import com.talnonia.service.widget.DeletableEditText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Listens to its own search and back clicks and to the adapter's count taps.
 */
public class ChooseServicePop extends PopupWindow implements View.OnClickListener, AdditionalAdapter3.OnSetNumClickListener {
    private ListView mMaterialLv;
    private DeletableEditText mSearchEt;
    private ImageView mSearchIv;
    private TextView mBackTv;
    private AdditionalAdapter3 mAdapter;
    /**
     * Full list from the last successful load, or null before one; searches build separate
     * filtered lists from it.
     */
    private List<Additional> mServiceData;
    /**
     * Services with a non-zero count, at most one entry per id.
     */
    private List<Additional> mRecordData;

    private View view;
    private Context context;
    private String workerId,serviceId;
    private String percentType;
    private String percent;
    private boolean isOrganization;
    private String payType;

    public ChooseServicePop(Context context, String serviceId, String workerId,
                            String percentType, String percent, boolean isOrganization, String payType,
                            View popView, OnServiceClickListener listener) {
        this.view = LayoutInflater.from(context).inflate(R.layout.pop_choose_service, null);
        this.context = context;
        this.serviceId = serviceId;
        this.workerId = workerId;
        this.percentType = percentType;
        this.percent = percent;
        this.popView = popView;

        this.isOrganization = isOrganization;
        this.payType = payType;

        this.listener = listener;
        // initView must run before initData, which attaches the header and adapter to the list
        // that initView found and starts the only load.
        setContentView(this.view);
        setProperty();
        initView();
        initData();
    }

    /**
     * Returns the index of the first record whose int id equals the given id, or -1; e.g. records
     * with ids 4 and 8 give 1 for 8.
     */
    private int MaterialIsRepetition(int material_id) {
        int index = 0;
        for (Additional stuff : mRecordData) {
            if (stuff.getId() == material_id)
                return index;
            index++;
        }
        return -1;
    }

    /**
     * Fetches services, sending page and rows as strings; of the response, only additional_list is
     * kept.
     */
    private void getMaterialList(String serverId, String searchStr,
                                 String workerId, final int page, int rows) {
        OrderRequests.getInstance().
                getMaterialList(context, serverId, searchStr, workerId, page + "", rows + "",
                        new ResultCallback() {
                            @Override
                            public void onFailed() {
                                // A failed request only shows a message; the list keeps whatever
                                // it held.
                                ToastUtil.showToast(context, "网络请求失败!");
                            }

                            @Override
                            public void onSuccess(String result) {
                                // When both material_data and additional_list are empty, the popup
                                // closes itself at once.
                                if (JsonUtil.arrIsEmpty(result, "material_data", "additional_list")) {
                                    dismiss();
                                    return;
                                }
                                CurrencyResponse<StuffBill> response = new Gson().fromJson(result, new
                                        TypeToken<CurrencyResponse<StuffBill>>() {
                                        }.getType());
                                if (response.getCode().equals("1")) {
                                    // mServiceData now refers to the response's list, which
                                    // becomes the base for searches and for recordCount.
                                    mServiceData = response.getData().getAdditional_list();
                                    mAdapter.replaceItems(mServiceData);
                                } else
                                    ToastUtil.showToast(context, response.getMessage());
                            }
                        });
    }

    /**
     * Creates mRecordData before the first request and sets up the adapter with the display
     * options from the constructor. Adds the header before setAdapter, which ListView requires on
     * older platform versions, and requests page 1 with 10 rows and no search text.
     */
    private void initData() {
        mRecordData = new ArrayList<>();
        mAdapter = new AdditionalAdapter3(context, null, R.layout.list_item_widget);
        mAdapter.setDisplayParams(isOrganization,payType,percentType,percent);
        mAdapter.setNumClickListener(this);
        View headView = LayoutInflater.from(context).inflate(R.layout.head_service_layout, null);
        mMaterialLv.addHeaderView(headView);
        mMaterialLv.setAdapter(mAdapter);
        getMaterialList(serviceId, "", workerId, 1, 10);
    }

    private void initView() {
        mSearchEt = (DeletableEditText) view.findViewById(R.id.widget_service_local_search_tv);
        mSearchIv = (ImageView) view.findViewById(R.id.widget_service_local_search_iv);
        mMaterialLv = (ListView) view.findViewById(R.id.service_lv);
        mBackTv = (TextView) view.findViewById(R.id.btn_back_service_tv);
        mSearchIv.setOnClickListener(this);
        mBackTv.setOnClickListener(this);
    }

    /**
     * 记录添加数量
     */
    private void recordCount() {
        // Nothing is recorded before the first successful load.
        if (mServiceData == null) return;
        for (Additional stuff : mServiceData) {
            // A count of 0 removes every record with that id. The iterator's remove is used so
            // entries can be dropped while looping over mRecordData.
            if (stuff.getCount() == 0) {
                for (Iterator<Additional> iterator = mRecordData.iterator(); iterator.hasNext(); ) {
                    Additional stuff2 = iterator.next();
                    if (stuff2.getId() == stuff.getId())
                        iterator.remove();
                }
            } else {
                // A non-zero count replaces an existing record with the same id or is appended.
                // For example, id 5 set to 2 and then to 3 leaves one record with count 3.
                int pos = MaterialIsRepetition(stuff.getId());
                if (pos != -1) {
                    mRecordData.set(pos, stuff);
                } else {
                    mRecordData.add(stuff);
                }
            }
        }
    }

    /**
     * Filters mServiceData to names that contain the trimmed search text and shows the matches. An
     * empty search or no loaded data leaves the list as it is. The filtered list holds the same
     * Additional objects as mServiceData, so counts set while filtered are still seen by
     * recordCount.
     */
    private void searchFromList() {
        String searchStr = mSearchEt.getText().toString().trim();
        if (StringUtil.isEmpty(searchStr) || mServiceData == null)
            return;
        List<Additional> searchData = new ArrayList<>();
        for (Additional additional : mServiceData) {
            // Matching is a case-sensitive substring test, and each Additional needs a non-null
            // name.
            if (additional.getName().contains(searchStr)) {
                searchData.add(additional);
            }
        }
        mAdapter.replaceItems(searchData);
        hideInput();
    }

    /**
     * Full-screen and focusable so the search field can take keyboard input, and closed by outside
     * touches. The transparent background drawable is what lets PopupWindow handle outside touches
     * and back on older platform versions.
     */
    private void setProperty() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.pop_anim_style);
    }

    /**
     * Hides the soft keyboard using the search field's window token.
     */
    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchEt.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.widget_service_local_search_iv:
                hideInput();
                // Counts are recorded before the listing changes. An empty search restores the
                // full loaded list, and any other text filters it.
                recordCount();
                if (StringUtil.isEmpty(StringUtil.getTextViewString(mSearchEt)))
                    mAdapter.replaceItems(mServiceData);
                else
                    searchFromList();
                break;
            case R.id.btn_back_service_tv:
                // Records counts, hands mRecordData itself to the listener only when it is
                // non-empty, and closes the popup in every case.
                recordCount();
                if (mRecordData.size() > 0 && listener != null)
                    listener.onBackClick(mRecordData);
                dismiss();
                break;
        }
    }

    /**
     * Anchor for the count popup opened by onSetNumClick.
     */
    private View popView;

    @Override
    public void onSetNumClick(int position) {
        // Opens a MaterialNumberPop with the service name, no unit, the current count as text and
        // false as the last argument.
        final Additional item = mAdapter.getItem(position);
        final MaterialNumberPop pop = new MaterialNumberPop(context,
                item.getName(), "", item.getCount()+"", false);
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setPopClickListener(new MaterialNumberPop.PopClickListener() {
            @Override
            public void submitClick(String count) {
                // An empty entry becomes 0, which recordCount treats as removing the service; any
                // other entry must parse as an int.
                if(StringUtil.isEmpty(count)){
                    count = "0";
                }
                item.setCount(Integer.valueOf(count));
                pop.dismiss();
                // Redraws the list to show the count now stored on the Additional object.
                mAdapter.notifyDataSetChanged();
            }
        });
        // Shown at the top of popView.
        pop.showAtLocation(popView, Gravity.TOP, 0, 0);
    }
    /**
     * 返回添加的服务类
     */
    private OnServiceClickListener listener;

    public interface OnServiceClickListener {
        void onBackClick(List<Additional> listData);
    }
}
