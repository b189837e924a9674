/*
 * Shows the cart materials stored in the local greenDAO database as a checkable list with a
 * quantity per row. The user can delete the checked rows or send the checked rows with a nonzero
 * quantity on to PurchaseOrderDetailActivity. Three lists run in parallel by index and are shared
 * with MaterialSelectAdapter: materials, amounts and checkedStates. onResume rebuilds all three
 * through loadCart. The adapter reports row changes through onDataChanged, which recounts the
 * selection and syncs the select-all box. userTouched tells a user's uncheck of that box apart
 * from one made by code.
 */
package com.talnonia.service.ui.personal.reserve;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.adapter.MaterialSelectAdapter;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.greendao.entity.MaterialData;
import com.talnonia.service.greendao.gen.DaoSession;
import com.talnonia.service.greendao.gen.MaterialDataDao;
import com.talnonia.service.utils.GreenDaoManager;
import com.talnonia.service.widget.popupwindow.CustomTipPopUpWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShoppingCartActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,
        MaterialSelectAdapter.OnDataChangedListener, View.OnTouchListener {
    private static final String TAG = ShoppingCartActivity.class.getSimpleName();
    /**
     * Assigned in onCreate, so the cart screen that is running can be reached statically.
     */
    public static ShoppingCartActivity instance = null;
    private ListView listView;
    private CheckBox selectAllBox;
    private TextView priceView, selectedCountView, deleteView, submitView;
    private MaterialSelectAdapter cartAdapter;
    private List<MaterialData> materials;
    private MaterialDataDao materialDao;
    private DaoSession daoSession;
    /**
     * One flag per row of materials at the same index; the counts and the delete and submit loops
     * all read this list after the adapter changes the selections.
     */
    private ArrayList<Boolean> checkedStates;
    /**
     * Quantities as strings, one per row and in the same order as materials, seeded from each
     * row's apply amount; submit parses them back with Integer.valueOf.
     */
    private List<String> amounts;

    private int selectedCount;

    private RelativeLayout emptyLayout;
    private LinearLayout contentLayout;
    private TextView addMaterialView;

    private List<MaterialData> selectedMaterials;

    /**
     * Set to true by any touch on the select-all box and cleared in onDataChanged. This lets
     * onCheckedChanged apply an uncheck to every row only when the user made it.
     */
    private boolean userTouched;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        instance = this;
        initViews();
    }

    private void initViews() {
        if (isOrganization())
            initTopBar(getResources().getString(R.string.reserve_product), null, true, false);
        else
            initTopBar(getResources().getString(R.string.purchase_order), null, true, false);
        listView = (ListView) findViewById(R.id.list);
        selectAllBox = (CheckBox) findViewById(R.id.select_all);
        priceView = (TextView) findViewById(R.id.price);
        selectedCountView = (TextView) findViewById(R.id.total);
        deleteView = (TextView) findViewById(R.id.delete);
        submitView = (TextView) findViewById(R.id.submit);
        emptyLayout = (RelativeLayout) findViewById(R.id.layout_empty);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        addMaterialView = (TextView) findViewById(R.id.tv_add_material);
        if (isOrganization())
            submitView.setText(getResources().getString(R.string.submit));

        deleteView.setOnClickListener(this);
        submitView.setOnClickListener(this);
        selectAllBox.setOnCheckedChangeListener(this);
        addMaterialView.setOnClickListener(this);
        selectAllBox.setOnTouchListener(this);

        // Created once here; loadCart empties and refills amounts and checkedStates in place, but
        // replaces materials with a new list.
        materials = new ArrayList<>();
        amounts = new ArrayList<>();
        checkedStates = new ArrayList<>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showProgress("");
        loadCart();
        dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void loadCart() {
        // This fires onCheckedChanged only if the box was checked. Unless the box was touched, an
        // uncheck leaves the adapter alone, so the reset does not reach the old adapter's rows (on
        // the first resume none exists yet).
        selectAllBox.setChecked(false);

        daoSession = GreenDaoManager.getInstance().getDaoSession();
        // Clearing the session's entity cache makes loadAll read rows back from the database
        // instead of returning entities already held in memory.
        daoSession.clear();
        materialDao = daoSession.getMaterialDataDao();
        materials.clear();
        amounts.clear();
        checkedStates.clear();

        materials = loadMaterials();
        updateEmptyState();

        // One false flag and one amount string per row, for example three rows with amounts 2, 1
        // and 5 give [false,false,false] and ["2","1","5"].
        for (int i = 0; i < materials.size(); i++) {
            checkedStates.add(false);
            amounts.add(materials.get(i).getApply_amount() + "");
        }
        updateSelectedCount(checkedStates);

        cartAdapter = new MaterialSelectAdapter(this, materials);
        cartAdapter.setShowReceivePrice(isOrganization());
        cartAdapter.setQuantities(amounts);
        cartAdapter.setCheckedStates(checkedStates);
        cartAdapter.setOnDataChangedListener(this);
        listView.setAdapter(cartAdapter);
    }

    /**
     * Counts the true flags and shows the count, for example [true,false,true] displays 2.
     */
    private void updateSelectedCount(List<Boolean> checkedStates) {
        selectedCount = 0;
        for (Boolean checkedState : checkedStates) {
            if (checkedState) {
                selectedCount++;
            }
        }
        selectedCountView.setText(selectedCount + "");
    }

    private void updateEmptyState() {
        if (materials.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }
    }

    public List<MaterialData> loadMaterials() {
        return materialDao.loadAll();
    }

    @Override
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.delete:
                //删除按钮
                new CustomTipPopUpWindow(mContext, "您确认删除吗？", new CustomTipPopUpWindow.ClickResultListener() {
                    @Override
                    public void ClickResult(boolean res) {
                        if (res) {
                            //true 确认 false 取消
                            if (selectAllBox.isChecked()) {
                                // With select-all checked, every row in the table is removed, not
                                // just the rows listed.
                                materialDao.deleteAll();
                                checkedStates.clear();
                                selectAllBox.setChecked(false);
                            } else {
                                //单选
                                for (int i = 0; i < materials.size(); i++) {
                                    if (checkedStates.get(i)) {
                                        materialDao.delete(materials.get(i));
                                    }
                                }
                                // Drops the true flags and their amounts so the remaining entries
                                // line up with the reloaded materials.
                                Iterator<Boolean> in = checkedStates.iterator();
                                // Each pass advances both iterators once, amounts first, so they
                                // stay on the same index and remove() drops the matching pair.
                                Iterator<String> an = amounts.iterator();
                                while (in.hasNext()) {
                                    an.next();
                                    if (in.next()) {
                                        in.remove();
                                        an.remove();
                                    }
                                }
                            }

                            // Rereads the table after deleting, then hands the adapter the new
                            // rows and the trimmed flags, and refreshes the empty view and the
                            // count.
                            materials = loadMaterials();
                            cartAdapter.setCheckedStates(checkedStates);
                            cartAdapter.replaceMaterials(materials);
                            updateEmptyState();
                            updateSelectedCount(checkedStates);
                        }
                    }
                }).showAtLocation(deleteView, Gravity.NO_GRAVITY, 0, 0);

                break;
            case R.id.submit:
                //提交按钮
                selectedMaterials = new ArrayList<>();
                for (int i = 0; i < materials.size(); i++) {
                    if (checkedStates.get(i)) {
                        if (!amounts.get(i).equals("0")) {
                            MaterialData m = materials.get(i);
                            m.setApply_amount(Integer.valueOf(amounts.get(i)));
                            selectedMaterials.add(m);
                        }
                    }
                }
                if (selectedMaterials.size() > 0) {
                    Intent intentOrder = new Intent(this, PurchaseOrderDetailActivity.class);
                    intentOrder.putExtra("intentType", 2);//从购物车进入 2
                    // The ArrayList goes out as a Serializable extra under the key materialList,
                    // so every MaterialData in it must be serializable too.
                    intentOrder.putExtra("materialList", (Serializable) selectedMaterials);
                    startActivity(intentOrder);
                } else
                    showInfoWithStatus("请选择材料!");
                break;
            case R.id.tv_add_material:
                //从空页面添加材料
                Intent intent = new Intent(this, PurchaseMaterialActivity.class);
                startActivity(intent);
                // The cart closes after the material screen opens.
                finish();
                break;
        }
    }

    @Override
    public void onDataChanged() {
        // If any row is unchecked, userTouched is cleared before the box is unchecked, so
        // onCheckedChanged does not clear the other rows. If every row is checked, the box is
        // checked, and its callback checks all rows again. An empty list contains no false, so the
        // box ends up checked.
        updateSelectedCount(checkedStates);
        if (checkedStates.contains(false)) {
            userTouched = false;
            selectAllBox.setChecked(false);
        } else {
            selectAllBox.setChecked(true);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A check always applies to all rows; an uncheck applies to all rows only after a touch on
        // the box.
        if (isChecked) {
            cartAdapter.setAllChecked(isChecked);
            updateSelectedCount(checkedStates);
        } else {
            if (userTouched) {
                cartAdapter.setAllChecked(isChecked);
                updateSelectedCount(checkedStates);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        userTouched = true;
        // Returning false leaves the touch to the checkbox's own handling, so the box still
        // toggles.
        return false;
    }
}
