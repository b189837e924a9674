/*
 * Popup for choosing one of three mutually exclusive actions on an order and reporting it through
 * SubmitClickListener: the finish row, an entry from the type list, or an entry from the statement
 * list. executeType records which group was touched last (1, 2 or 3), and mTypeCheckPosition and
 * mStatementCheckPosition hold the chosen row in each list, with -1 meaning none. Each selection
 * handler clears the other groups' flags and positions and notifies their adapters. Submit reads
 * executeType to decide which fields to pass, then dismisses.
 */
package com.talnonia.service.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.adapter.ChangedStatementAdapter;
import com.talnonia.service.adapter.ServiceTypeAdapter;
import com.talnonia.service.model.ChangedStatement;
import com.talnonia.service.model.ServiceType;
import com.talnonia.service.widget.MyListView;

import java.util.List;

/**
 * 转单
 */
public class AlterationInfoPop extends PopupWindow implements View.OnClickListener {
    private Context context;
    private View view;
    private View mCancelView;
    private TextView
            mCancelBtn,//取消
            mSubmitBtn,//提交
            mServerNameTxt,
            mServerChangeTitle;//转单类型
    private ImageView mServerSelectorImg;
    private LinearLayout mServerNameLayout;
    private MyListView
            mServerChangeList,//转单类型列表
            mChangedStatementList;//改判列表
    /**
     * executeType starts at 1, so submitting without touching anything reports the finish action.
     */
    private int
            mTypeCheckPosition = -1,//选中的类型的position
            mStatementCheckPosition = -1,//选中改判的position
            executeType = 1;//执行的哪个接口  1完成配送 2 转单 3 改判
    private ServiceTypeAdapter mTypeAdapter;//类型
    private ChangedStatementAdapter mStatementAdapter;//改判
    private String serverName;
    private LayoutInflater mInflater;
    /**
     * Selection flags are written into these objects with setSelect, so the caller's items are
     * changed in place.
     */
    private List<ServiceType> typeData;//转单类型
    private List<ChangedStatement> statementData;//改判
    private SubmitClickListener listener;
    /**
     * Passed to ServiceTypeAdapter, hides the statement list when false, and changes which fields
     * of the chosen type are submitted.
     */
    private boolean isOrganization;

    /**
     * The interface Submit click listener.
     */
    public interface SubmitClickListener {
        /**
         * Submit.
         */
        void submitOnclick(int executeType, String orderAgainStatus, String id, String serviceName, String statusId, String reason);
    }


    /**
     * Instantiates a new Alteration info pop.
     *
     * @param context     the context
     * @param serverName  the server name
     * @param typeData    the type data
     * @param statementData the statement data
     * @param isOrganization the is organization
     * @param listener    the listener
     */
    public AlterationInfoPop(Context context, String serverName, List<ServiceType> typeData,
                             List<ChangedStatement> statementData, boolean isOrganization, SubmitClickListener listener) {
        // Fields are assigned before inflation because initView and initData read them; initData
        // must run after initView since it uses the views found there.
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.serverName = serverName;
        this.typeData = typeData;
        this.statementData = statementData;
        this.isOrganization = isOrganization;
        this.listener = listener;
        view = mInflater.inflate(R.layout.pop_alteration_order, null);
        setContentView(view);
        setProperty();
        initView();
        initData();
    }

    private void initData() {
        // The finish row's label is the server name followed by a fixed suffix.
        String txt = serverName + "完成";
        mServerNameTxt.setText(txt);

        // The type title and list are shown only when there is at least one type; a null or empty
        // list hides both.
        if (typeData == null || typeData.size() == 0) {
            mServerChangeTitle.setVisibility(View.GONE);
            mServerChangeList.setVisibility(View.GONE);
        } else {
            mServerChangeTitle.setVisibility(View.VISIBLE);
            mServerChangeList.setVisibility(View.VISIBLE);
        }

        // The statement list is hidden for non-organizations and left as laid out otherwise.
        if (!isOrganization) {
            mChangedStatementList.setVisibility(View.GONE);
        }
    }

    private void initView() {
        mCancelView = view.findViewById(R.id.view_cancel);
        mServerNameLayout = view.findViewById(R.id.ll_finish);
        mServerSelectorImg = view.findViewById(R.id.iv_select_finish);
        mServerNameTxt = view.findViewById(R.id.tv_server_name);
        mServerChangeTitle = view.findViewById(R.id.tv_order_status_change_type);
        mServerChangeList = view.findViewById(R.id.ml_order_type);
        mChangedStatementList = view.findViewById(R.id.ml_alteration_reason);
        mCancelBtn = view.findViewById(R.id.tv_alterartion_cancel);
        mSubmitBtn = view.findViewById(R.id.tv_submit);

        mServerNameLayout.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
        // The adapters are built over the same lists the click handlers mutate, so
        // notifyDataSetChanged is enough to redraw a selection.
        mTypeAdapter = new ServiceTypeAdapter(context, typeData, isOrganization, R.layout.item_order_status);
        mServerChangeList.setAdapter(mTypeAdapter);

        mStatementAdapter = new ChangedStatementAdapter(context, statementData, R.layout.item_common_textview);
        mChangedStatementList.setAdapter(mStatementAdapter);
        mServerChangeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a type deselects the finish icon and switches to mode 2. Example: with
                // type 0 chosen, tapping type 2 clears item 0, flips item 2 and records 2; tapping
                // type 2 again changes nothing, so it stays chosen.
                mServerSelectorImg.setImageResource(R.drawable.icon_type_unselect);
                executeType = 2;
                if (mTypeCheckPosition != position) {
                    if (mTypeCheckPosition != -1) {
                        typeData.get(mTypeCheckPosition).setSelect(false);
                    }
                    typeData.get(position).setSelect(!typeData.get(position).isSelect());
                    mTypeAdapter.notifyDataSetChanged();
                    mTypeCheckPosition = position;
                }

                // Any statement choice is dropped so that only the type remains selected.
                if (mStatementCheckPosition != -1) {
                    statementData.get(mStatementCheckPosition).setSelect(false);
                    mStatementAdapter.notifyDataSetChanged();
                    mStatementCheckPosition = -1;
                }
            }
        });

        mChangedStatementList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Mirrors the type handler: it switches to mode 3 and clears any type choice
                // before selecting the tapped statement.
                mServerSelectorImg.setImageResource(R.drawable.icon_type_unselect);
                executeType = 3;
                if (mTypeCheckPosition != -1) {
                    typeData.get(mTypeCheckPosition).setSelect(false);
                    mTypeAdapter.notifyDataSetChanged();
                    mTypeCheckPosition = -1;
                }
                if (mStatementCheckPosition != position) {
                    if (mStatementCheckPosition != -1) {
                        statementData.get(mStatementCheckPosition).setSelect(false);
                    }
                    statementData.get(position).setSelect(!statementData.get(position).isSelect());
                    mStatementAdapter.notifyDataSetChanged();
                    mStatementCheckPosition = position;

                }

            }
        });
    }

    /**
     * Full-screen, focusable, with a transparent background and the shared animation; outside
     * touch is not enabled here.
     */
    private void setProperty() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_alterartion_cancel://取消
                dismiss();
                break;
            case R.id.ll_finish://配送完成
                // The finish row sets its icon to selected and clears both list selections before
                // returning to mode 1.
                mServerSelectorImg.setImageResource(R.drawable.icon_type_select);
                if (mTypeCheckPosition != -1) {
                    typeData.get(mTypeCheckPosition).setSelect(false);
                    mTypeAdapter.notifyDataSetChanged();
                    mTypeCheckPosition = -1;
                }
                if (mStatementCheckPosition != -1) {
                    statementData.get(mStatementCheckPosition).setSelect(false);
                    mStatementAdapter.notifyDataSetChanged();
                    mStatementCheckPosition = -1;
                }
                executeType = 1;
                break;
            case R.id.tv_submit://提交
                // With no listener the popup still dismisses below, so the choice is simply
                // discarded.
                if (listener != null) {
                    switch (executeType) {
                        case 1:
                            // The finish action carries no identifiers, so all five strings are
                            // empty.
                            listener.submitOnclick(executeType, "", "", "", "", "");
                            break;
                        case 2:
                            // executeType only becomes 2 through a type-row tap, which also
                            // records that row, so mTypeCheckPosition is a real position here. For
                            // organizations the type's id and name go to id and serviceName;
                            // otherwise the type's id goes to orderAgainStatus, its serviceid to
                            // id and its servicename to serviceName.
                            if (isOrganization) {
                                listener.submitOnclick(executeType,
                                        "",
                                        mTypeAdapter.getItem(mTypeCheckPosition).getId(),
                                        mTypeAdapter.getItem(mTypeCheckPosition).getName(),
                                        "",
                                        "");
                            } else {
                                listener.submitOnclick(executeType,
                                        mTypeAdapter.getItem(mTypeCheckPosition).getId(),
                                        mTypeAdapter.getItem(mTypeCheckPosition).getServiceid(),
                                        mTypeAdapter.getItem(mTypeCheckPosition).getServicename(),
                                        "",
                                        "");
                            }
                            break;
                        case 3:
                            // The statement's id is sent as statusId and its finishservername as
                            // reason, and the first three strings are left empty.
                            if (mStatementCheckPosition != -1) {
                                listener.submitOnclick(
                                        executeType,
                                        "",
                                        "",
                                        "",
                                        mStatementAdapter.getItem(mStatementCheckPosition).getId(),
                                        mStatementAdapter.getItem(mStatementCheckPosition).getFinishservername());
                            }
                            break;
                    }

                }
                dismiss();
                break;
        }

    }
}
