/*
 * Full-screen picker for one level of an area, where the level is given by the title string "省",
 * "市" or "区/县". The title decides which id and name fields of AreaInfo are read, both when an item
 * is picked and when the search box filters the list. Picking an item reports it through
 * AreaItemClickListener and closes the popup; the optional back control reports the current title
 * through AreaBackClickListener. Search filters the original data by substring and swaps the
 * adapter's items, restoring the full list on an empty keyword.
 */
package com.talnonia.service.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.adapter.AreaAdapter;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.model.AreaInfo;
import com.talnonia.service.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区选择框
 */
public class AreaInfoPop extends PopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Context context;
    private View mCancelView;
    private TextView mBackTv,//上一级
            mTitleTv,
            mNoticeTv;//没有结果的提示框
    private EditText mSearchEt;
    private ImageView mSearchIv;
    /**
     * The full list as passed in; search always filters this list rather than the results on
     * screen, so each search starts from every item.
     */
    private List<AreaInfo> data;
    /**
     * Only forwarded to AreaAdapter; this class does not read it otherwise.
     */
    private boolean isCheck = false;
    private AreaItemClickListener listener;
    private AreaBackClickListener mBackClickListener;
    private AreaAdapter mAdapter;
    private String title;
    private GridView mAreaGv;
    /**
     * Enables the back control, which still stays hidden at the "省" level.
     */
    private boolean isCanBack = false;


    /**
     * The interface Area item click listener.
     */
    public interface AreaItemClickListener {
        /**
         * On area item click.
         *
         * @param id        the id
         * @param name      the name
         * @param levelName the level name
         */
        void onAreaItemClick(String id, String name, String levelName);
    }

    /**
     * The interface Area back click listener.
     */
    public interface AreaBackClickListener {
        /**
         * On back click.
         *
         * @param title the title
         */
        void onBackClick(String title);//title上级界面的标题
    }

    /**
     * Instantiates a new Area info pop.
     *
     * @param context  the context
     * @param title    the title
     * @param isCheck  the is check
     * @param isCanBack the is can back
     * @param data     the data
     * @param listener the listener
     * @param mBackClickListener the back click listener
     */
    public AreaInfoPop(Context context, String title, boolean isCheck, boolean isCanBack, List<AreaInfo> data, AreaItemClickListener listener, AreaBackClickListener mBackClickListener) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.isCheck = isCheck;
        this.isCanBack = isCanBack;
        this.mBackClickListener = mBackClickListener;
        this.data = data;
        View view = BaseApplication.getInflater().inflate(R.layout.pop_area, null);
        setContentView(view);
        setProperty();
        initView(view);
    }

    /**
     * Instantiates a new Area info pop.
     *
     * @param context  the context
     * @param title    the title
     * @param data     the data
     * @param listener the listener
     */
    public AreaInfoPop(Context context, String title, List<AreaInfo> data, AreaItemClickListener listener) {
        // Convenience form with isCheck and isCanBack false and no back listener, so the back
        // control is never shown.
        this(context, title, false,false, data, listener,null);
    }

    private void initView(View view) {
        mCancelView = view.findViewById(R.id.view_area_cancel);
        mBackTv = view.findViewById(R.id.tv_back_up);
        mTitleTv = view.findViewById(R.id.tv_area_title);
        mAreaGv = view.findViewById(R.id.gv_area_info);
        mSearchEt = view.findViewById(R.id.et_search_city);
        mSearchIv = view.findViewById(R.id.iv_search_city);
        mNoticeTv = view.findViewById(R.id.no_data_tv);

        // For example, isCanBack true with title "市" shows the back control, while the same flag
        // with "省" hides it.
        if (isCanBack && !"省".equals(title)) {
            mBackTv.setVisibility(View.VISIBLE);
        } else {
            mBackTv.setVisibility(View.GONE);
        }

        mCancelView.setOnClickListener(this);
        mAreaGv.setOnItemClickListener(this);
        mSearchIv.setOnClickListener(this);
        mBackTv.setOnClickListener(this);

        // The title is placed into a fixed prompt, so "市" gives "请选择市".
        mTitleTv.setText(String.format("请选择%1$s", title));

        mAdapter = new AreaAdapter(context, data, title, isCheck, R.layout.item_areas);
        mAreaGv.setAdapter(mAdapter);
        // mNoticeTv is the GridView's empty view, so it appears whenever the adapter holds no
        // items, including after a search with no matches.
        mAreaGv.setEmptyView(mNoticeTv);

    }

    private void setProperty() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without an item listener, taps do nothing and the popup stays open. The item comes from
        // the adapter, so after a search the position refers to the filtered list. Province picks
        // pass an empty level name, and a title outside the three known values reports nothing but
        // still dismisses.
        if (listener != null) {
            AreaInfo areaInfo = mAdapter.getItem(position);
            switch (title) {
                case "省":
                    listener.onAreaItemClick(areaInfo.getProviceId(), areaInfo.getProvice(), "");
                    break;
                case "市":
                    listener.onAreaItemClick(areaInfo.getCityId(), areaInfo.getCity(), areaInfo.getLevelname());
                    break;
                case "区/县":
                    listener.onAreaItemClick(areaInfo.getAreaId(), areaInfo.getArea(), areaInfo.getLevelname());
                    break;
            }
            dismiss();

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_area_cancel:
                dismiss();
                break;
            case R.id.tv_back_up:
                // Back dismisses only when a listener receives the title; otherwise the tap is
                // ignored.
                if(mBackClickListener != null) {
                    mBackClickListener.onBackClick(this.title);
                    dismiss();
                }
                break;
            case R.id.iv_search_city:
                InputMethodManager im =
                        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before filtering, using the search icon's window token.
                if (im != null) im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                String keyWord = StringUtil.getTextViewString(mSearchEt);
                // An empty keyword restores the full list and returns early, leaving the notice
                // text unchanged.
                if (StringUtil.isEmpty(keyWord)) {
                    mAdapter.replaceItems(data);
                    return;
                }
                List<AreaInfo> list = new ArrayList<>();
                // This is a plain contains match on the field for the current level. For example,
                // a keyword found in two of five city names leaves those two entries, in their
                // original order.
                switch (title) {
                    case "省":
                        for (AreaInfo areaInfo : data) {
                            if (areaInfo.getProvice().contains(keyWord)) {
                                list.add(areaInfo);
                            }
                        }
                        break;
                    case "市":
                        for (AreaInfo areaInfo : data) {
                            if (areaInfo.getCity().contains(keyWord)) {
                                list.add(areaInfo);
                            }
                        }
                        break;
                    case "区/县":
                        for (AreaInfo areaInfo : data) {
                            if (areaInfo.getArea().contains(keyWord)) {
                                list.add(areaInfo);
                            }
                        }
                        break;
                }
                // The message names the current level and becomes visible through the empty-view
                // link once the empty list is set below.
                if (list.size() <= 0) {
                    mNoticeTv.setText(String.format("未找到对应的%1$s", this.title));
                }
                mAdapter.replaceItems(list);

                break;
        }
    }
}
