/*
 * Shows a full-screen popup where the user searches and pages through materials fetched by
 * OrderRequests.getMaterialList, sets a count for each one through a MaterialNumberPop, and hands
 * back the materials with non-zero counts when the back text is tapped. Each fetched page goes
 * into mMaterialData. setCount then copies counts already stored in mRecordData onto it, so counts
 * survive a new search or page. recordCount runs before every search and before closing, moving
 * the visible counts into mRecordData. The page field drives paging: onLoadMore raises it, a
 * search resets it to 1, and a failed later page lowers it again.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.StuffAdapter3;
import com.talnonia.service.config.Settings;
import com.talnonia.service.http.api.OrderRequests;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.Stuff;
import com.talnonia.service.model.StuffBill;
import com.talnonia.service.utils.JsonUtil;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.utils.ToastUtil;
import com.talnonia.service.widget.CustomListView;
import com.talnonia.service.widget.DeletableEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the search icon and back text, as the adapter's count-tap
 * listener and as the list's load-more listener.
 */
public class ChooseMaterialPop extends PopupWindow implements View.OnClickListener, StuffAdapter3.OnSetNumClickListener,
        CustomListView.OnLoadMoreListener {
    private CustomListView mMaterialLv;
    private DeletableEditText mSearchEt;
    private ImageView mSearchIv;
    private TextView mBackTv;
    private StuffAdapter3 mAdapter;
    /**
     * Materials currently shown; page 1 replaces its contents and later pages append to it.
     */
    private List<Stuff> mMaterialData;
    /**
     * Materials the user has given a non-zero count, kept across searches and pages. recordCount
     * adds an entry only when MaterialIsRepetition finds no record with that material_id, so each
     * id appears at most once.
     */
    private List<Stuff> mRecordData;
    private View view;
    private Context context;
    private String workerId, serviceId;
    /**
     * page is the number of the most recently requested page and rows the page size sent with
     * every request.
     */
    private int page = 1, rows = 10;
    /**
     * Search text of the current listing, reused by onLoadMore so later pages follow the same
     * search.
     */
    private String mSearchStr = "";
    private String serverName,payType,percentType;
    private boolean isOrganization;
    private String percent;
    /**
     * Anchor view for the count popup shown by popSetCount.
     */
    private View popView;

    public ChooseMaterialPop(Context context, String serviceId, String server_name, String workerId,
                             boolean organizationType, String payType, String percentType, String percent,
                             View view,OnMaterialClickListener listener) {
        this.view = LayoutInflater.from(context).inflate(R.layout.pop_choose_material, null);
        this.context = context;
        this.serviceId = serviceId;
        this.serverName = server_name;
        this.workerId = workerId;
        this.isOrganization = organizationType;
        this.payType = payType;
        this.percentType = percentType;
        this.percent = percent;
        this.popView = view;
        this.listener = listener;
        // mMaterialData must exist before initData starts the first request, whose callback clears
        // and fills it.
        mMaterialData = new ArrayList<>();
        // setContentView comes first so the popup holds the inflated layout. initView must run
        // before initData, which adds the header and adapter to the list that initView found and
        // starts loading page 1.
        setContentView(this.view);
        setProperty();
        initView();
        initData();
    }

    /**
     * Returns the index of the first mRecordData entry whose material_id equals the given id, or
     * -1 if there is none; e.g. with records for ids "7" and "9", looking up "9" gives 1. equals
     * is called on each record's id, so every recorded Stuff needs a non-null material_id.
     */
    private int MaterialIsRepetition(String material_id) {
        int index = 0;
        for (Stuff stuff : mRecordData) {
            if (stuff.getMaterial_id().equals(material_id))
                return index;
            index++;
        }
        return -1;
    }

    /**
     * Requests one page of materials for the given service, search text and worker. The final page
     * parameter shadows the field, so the callbacks test the requested page, while
     * ChooseMaterialPop.this.page reaches the field.
     */
    private void getMaterialList(String serverId, String searchStr,
                                 String workerId, final int page, int rows) {
        OrderRequests.getInstance().
                getMaterialList(context, serverId, searchStr, workerId, page + "", rows + "",
                        new ResultCallback() {
                            @Override
                            public void onFailed() {
                                ToastUtil.showToast(context, "网络请求失败!");
                                // Lowering the field after a failed later page makes the next
                                // onLoadMore ask for the same page again; e.g. page 3 fails, page
                                // drops back to 2, and the next scroll requests 3.
                                if (page > 1) ChooseMaterialPop.this.page--;
                                // Every path through both callbacks ends with onLoadMoreComplete
                                // on the list.
                                mMaterialLv.onLoadMoreComplete();
                            }

                            @Override
                            public void onSuccess(String result) {
                                // When the result has nothing under material_data and
                                // additional_list, page 1 shows an empty list and a later page
                                // just ends the load.
                                if (JsonUtil.arrIsEmpty(result, "material_data", "additional_list")) {
                                    if (page == 1) {
                                        mMaterialData.clear();
                                        mAdapter.replaceItems(mMaterialData);
                                    }
                                    mMaterialLv.onLoadMoreComplete();
                                    return;
                                }
                                // Parses the whole response as CurrencyResponse<StuffBill>; only
                                // the material list of the first material_data group is read.
                                CurrencyResponse<StuffBill> response = new Gson().fromJson(result, new
                                        TypeToken<CurrencyResponse<StuffBill>>() {
                                        }.getType());
                                // A code of "1" is treated as success; any other code shows the
                                // server's message.
                                if (response.getCode().equals("1")) {
                                    // If material_data is present but empty, the shown list is
                                    // left unchanged, even on page 1.
                                    if (response.getData().getMaterial_data().size() > 0) {
                                        if (page == 1) {
                                            // Page 1, either a first load or a new search,
                                            // discards the previous listing before adding items.
                                            mMaterialData.clear();
                                            mMaterialData.addAll(response.getData().getMaterial_data().get(0).getMaterialList());
                                        } else {
                                            mMaterialData.addAll(
                                                    response.getData().getMaterial_data().get(0).getMaterialList());
                                        }
                                        // setCount must run after the new items are in
                                        // mMaterialData and before the adapter is refreshed, so
                                        // recorded counts appear on the reloaded rows.
                                        setCount();
                                        mAdapter.replaceItems(mMaterialData);
                                    }
                                    mMaterialLv.onLoadMoreComplete();
                                } else {
                                    ToastUtil.showToast(context, response.getMessage());
                                    // Same rollback as in onFailed, so the failed page is
                                    // requested again.
                                    if (page > 1) ChooseMaterialPop.this.page--;
                                    mMaterialLv.onLoadMoreComplete();
                                }
                            }
                        });
    }

    /**
     * Creates the adapter with no initial items and passes it the display options given to the
     * constructor. Registers this popup for count taps, adds the header row, and starts the first
     * load with the current page and an empty search.
     */
    private void initData() {
        mRecordData = new ArrayList<>();
        mAdapter = new StuffAdapter3(context, null, R.layout.list_item_widget);
        mAdapter.setDisplayParams(isOrganization, payType, percentType, percent);
        mAdapter.setNumClickListener(this);
        View headView = LayoutInflater.from(context).inflate(R.layout.head_material_layout, null);
        // addHeaderView is called before setAdapter, which ListView requires on older platform
        // versions.
        mMaterialLv.addHeaderView(headView);
        mMaterialLv.setAdapter(mAdapter);
        getMaterialList(serviceId, "", workerId, page, rows);
    }

    /**
     * Finds the search field, search icon, list and back text in the inflated layout. Routes the
     * icon and back clicks to onClick and the list's load-more events to onLoadMore.
     */
    private void initView() {
        mSearchEt = (DeletableEditText) view.findViewById(R.id.widget_local_search_tv);
        mSearchIv = (ImageView) view.findViewById(R.id.widget_local_search_iv);
        mMaterialLv = (CustomListView) view.findViewById(R.id.material_lv);
        mBackTv = (TextView) view.findViewById(R.id.btn_back_right_tv);
        mSearchIv.setOnClickListener(this);
        mBackTv.setOnClickListener(this);
        mMaterialLv.setOnLoadListener(this);
    }

    /**
     * 填写材料数量
     */
    private void popSetCount(final int position) {
        // Opens a MaterialNumberPop prefilled with the item's name, unit and current count; the
        // last argument is true only when the unit is "米".
        final Stuff item = mAdapter.getItem(position);
        final MaterialNumberPop pop = new MaterialNumberPop(context,
                item.getMaterial_name(), item.getMeasure_unit(),
                item.getCount(), "米".equals(item.getMeasure_unit()));
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setPopClickListener(new MaterialNumberPop.PopClickListener() {
            @Override
            public void submitClick(String count) {
                // An empty entry becomes "0", which recordCount later treats as removing the
                // material.
                if (StringUtil.isEmpty(count)) {
                    count = "0";
                }
                // With Settings.enabled, the entered count is capped at the item's getStockAmount
                // value; otherwise the cap depends on serverName.
                if (Settings.enabled) {
                    String stockAmount = item.getStockAmount();
                    // Without a stock amount, the popup closes with a message and returns before
                    // the list is redrawn, leaving the item's count as it was.
                    if (StringUtil.isEmpty(stockAmount)) {
                        pop.dismiss();
                        ToastUtil.showToast(context, "获取库存量有误");
                        return;
                    }
                    // Items measured in "米" are compared as decimals. With stock "5.5", entry "7"
                    // stores "5.5" and shows a message, while entry "3.2" stores "3.2".
                    if ("米".equals(item.getMeasure_unit())) {
                        double stock = Double.valueOf(stockAmount);
                        if (Double.valueOf(count) > stock) {
                            ToastUtil.showToast(context, item.getMaterial_name() + " 库存仅为" +
                                    item.getStockAmount() + item.getMeasure_unit());
                            item.setCount(item.getStockAmount());
                            pop.dismiss();
                        } else {
                            item.setCount(count);
                            pop.dismiss();
                        }

                    } else {
                        // Other units are compared as whole numbers, so the entry must parse as an
                        // int and the stock is truncated; stock "12.0" allows up to 12. Entry "15"
                        // stores StringUtil.cutOutNum of the stock, and entry "8" stores "8".
                        int num = Integer.valueOf(count);
                        if(num > new Double(stockAmount).intValue()){
                            ToastUtil.showToast(context, item.getMaterial_name() + " 库存仅为" +
                                    StringUtil.cutOutNum(stockAmount) + item.getMeasure_unit());
                            item.setCount(StringUtil.cutOutNum(stockAmount));
                        }else {
                            item.setCount(""+num);
                        }
                        pop.dismiss();
                    }
                } else {
                    // Without Settings.enabled, when serverName contains "保内", any count above 1
                    // is reset to "1" with a message. Every other service takes the entry as
                    // typed.
                    if(!StringUtil.isEmpty(serverName)&&serverName.contains("保内")){
                        if(Double.valueOf(count) > 1){
                            pop.dismiss();
                            ToastUtil.showToast(context, "保内订单材料数量只能为1");
                            item.setCount("1");
                        }else {
                            item.setCount(count);
                            pop.dismiss();
                        }
                    }else {
                        item.setCount(count);
                        pop.dismiss();
                    }
                }
                // Redraws the list so the row shows the new count. The count is stored on the
                // Stuff object itself, which is where recordCount later reads it.
                mAdapter.notifyDataSetChanged();
            }
        });
        // Shown at the top of the anchor view passed to the constructor.
        pop.showAtLocation(popView, Gravity.TOP, 0, 0);
    }

    /**
     * 记录添加数量
     */
    private void recordCount() {
        // Copies non-zero counts from the loaded list into mRecordData, replacing an existing
        // record by material_id. A row with an empty count is skipped. A count of "0" or "0.0"
        // removes any earlier record with the same material_id.
        if (mMaterialData == null) return;
        for (Stuff stuff : mMaterialData) {
            if (StringUtil.isEmpty(stuff.getCount()))
                continue;
            int pos = MaterialIsRepetition(stuff.getMaterial_id());
            // Zero is recognised only by the exact strings "0" and "0.0".
            if ("0".equals(stuff.getCount()) || "0.0".equals(stuff.getCount())) {
                if (pos != -1) mRecordData.remove(pos);
                continue;
            }
            if (pos != -1) {
                // Stores the current Stuff object in place of the older one with the same id, so
                // the record holds the latest count.
                mRecordData.set(pos, stuff);
            } else {
                mRecordData.add(stuff);
            }
        }
    }

    /**
     * 设置数量显示
     */
    private void setCount() {
        // Copies each recorded count onto every loaded item with the same material_id. For
        // example, a record for id "7" with count "3" gives a freshly loaded id "7" row the count
        // "3". Loaded items without a record keep the count they arrived with.
        if (mRecordData.size() > 0) {
            for (Stuff stuff : mRecordData) {
                for (Stuff stuff1 : mMaterialData) {
                    if (stuff.getMaterial_id().equals(stuff1.getMaterial_id())) {
                        stuff1.setCount(stuff.getCount());
                    }
                }
            }
        }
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
            case R.id.widget_local_search_iv:
                // The keyboard is hidden and the current counts are recorded before the new search
                // replaces mMaterialData, so edits made on the old listing are kept.
                hideInput();
                recordCount();
                mSearchStr = mSearchEt.getText().toString().trim();
                // Resets paging so a later onLoadMore asks for page 2 of the new search.
                page = 1;
                getMaterialList(serviceId, mSearchStr, workerId, 1, rows);
                break;
            case R.id.btn_back_right_tv:
                // Records the visible counts first, then passes mRecordData itself to the listener
                // only if it holds at least one material; the popup closes either way.
                recordCount();
                if (mRecordData.size() > 0 && listener != null)
                    listener.onBackClick(mRecordData);
                dismiss();
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Advances the page before requesting it; a failed request lowers it again in the
        // callbacks.
        page++;
        getMaterialList(serviceId, mSearchStr, workerId, page, rows);
    }

    @Override
    public void onSetNumClick(int position) {
        // Adapter callback for a tap on a row's count; the position goes straight to popSetCount,
        // which looks it up with mAdapter.getItem.
        popSetCount(position);
    }

    /**
     * Receives the recorded materials on back; it may be null, which onClick checks.
     */
    private OnMaterialClickListener listener;

    public interface OnMaterialClickListener {
        void onBackClick(List<Stuff> listData);
    }
}
