/*
 * Shows materials as selectable rows, each with a checkbox, name, price and editable quantity. The
 * checked states and quantity texts live in two lists indexed by row position alongside the
 * materials. setCheckedStates and setQuantities must supply both lists, with at least one entry
 * per material, before the list is drawn, because getView reads them by position. Checking a row
 * updates checkedStates and calls the data-changed listener. The plus and minus buttons and the
 * quantity popup write new text into quantities and redraw the list.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.talnonia.service.R;
import com.talnonia.service.greendao.entity.MaterialData;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.widget.popupwindow.MaterialNumberPop;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 基础材料列表适配器
 */
public class MaterialSelectAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    // 基础材料列表
    private List<MaterialData> materials;
    // 选择项列表
    private List<Boolean> checkedStates;
    // 选择材料数量文本
    private List<String> quantities;
    // 监听
    private OnDataChangedListener dataChangedListener;
    // 是否显示收货价格
    private boolean showReceivePrice;

    public MaterialSelectAdapter(Context ctx, List<MaterialData> list) {
        this.context = ctx;
        this.inflater = LayoutInflater.from(context);

        if (list != null) {
            // Kept by reference, so replaceMaterials clears and refills the caller's list.
            this.materials = list;
        } else {
            this.materials = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return materials != null ? materials.size() : 0;
    }

    @Override
    public MaterialData getItem(int position) {
        return materials.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_material, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 复选框
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Uses the position captured for this binding, so a reused checkbox writes to the
                // row it now shows.
                checkedStates.set(position, isChecked);

                dataChangedListener.onDataChanged();
            }
        });
        // The new listener is attached before setChecked. If the reused checkbox held a different
        // state, this call fires the listener for the current position, writing back the same
        // value and calling dataChangedListener.
        viewHolder.checkBox.setChecked(checkedStates.get(position));

        // 项目名称
        viewHolder.nameView.setText(getItem(position).getMaterial_name());

        // 物料价格
        if (showReceivePrice) {
            viewHolder.priceView.setText(getItem(position).getReceive_price());
        } else {
            viewHolder.priceView.setText(String.valueOf(getItem(position).getPublic_price()));
        }

        // 选择数量
        viewHolder.quantityView.setText(quantities.get(position));
        viewHolder.quantityView.setTag(position);
        viewHolder.quantityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Creates a popup prefilled with this row's material name and its current quantity
                // text.
                final MaterialNumberPop pop = new MaterialNumberPop(
                        context,
                        getItem(position).getMaterial_name(),
                        "",
                        quantities.get(position),
                        false
                );
                // INPUT_METHOD_NEEDED lets the popup bring up the soft keyboard so an amount can
                // be typed.
                pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                pop.setPopClickListener(new MaterialNumberPop.PopClickListener() {
                    @Override
                    public void submitClick(String amount) {
                        // An empty submission is stored as "0", so the popup never writes empty
                        // text into quantities.
                        if (StringUtil.isEmpty(amount)) {
                            amount = "0";
                        }

                        quantities.set(position, amount);
                        pop.dismiss();
                        notifyDataSetChanged();
                    }
                });
                pop.showAtLocation(view, Gravity.TOP, 0, 0);
            }
        });

        // 材料数量"+"按钮
        final ViewHolder current = viewHolder;
        viewHolder.plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank text is set to "0" before parsing, because parseInt throws on an empty
                // string. A blank quantity thus becomes "0", and plus then stores "1".
                if (TextUtils.isEmpty(current.quantityView.getText().toString())) {
                    current.quantityView.setText("0");
                }

                // Reads the displayed text, not the list, then stores the result in quantities.
                // notifyDataSetChanged redraws the view from that list. parseInt accepts only
                // whole numbers after trimming.
                int quantity = Integer.parseInt(current.quantityView.getText().toString().trim());
                quantity++;
                quantities.set(position, quantity + "");

                // 刷新界面
                notifyDataSetChanged();
            }
        });

        // 材料数量"-"按钮
        viewHolder.minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(current.quantityView.getText().toString())) {
                    current.quantityView.setText("0");
                }

                int quantity = Integer.parseInt(current.quantityView.getText().toString().trim());
                // At 0 the count stays and a short toast says the minimum is reached, so this
                // button never takes a quantity below 0.
                if (quantity == 0) {
                    Toast.makeText(context, "已到最小数量", Toast.LENGTH_SHORT).show();
                } else {
                    quantity--;
                    quantities.set(position, quantity + "");

                    // 刷新界面
                    notifyDataSetChanged();
                }
            }
        });

        return convertView;
    }

    /**
     * 替换基础材料列表
     *
     * @param list {@link List < MaterialData >}
     */
    public void replaceMaterials(List<MaterialData> list) {
        if (list != null) {
            this.materials.clear();
            this.materials.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 替换材料数量文本
     *
     * @param list {@link List<String>} 材料数量
     */
    public void setQuantities(List<String> list) {
        // Kept by reference, so the caller and the adapter share the same quantity texts. Null
        // gives an empty list, which has no entry for getView to read.
        if (list != null) {
            this.quantities = list;
        } else {
            this.quantities = new ArrayList<>();
        }
    }

    /**
     * 替换材料选择项列表
     *
     * @param list {@link List<Boolean>}
     */
    public void setCheckedStates(List<Boolean> list) {
        // Kept by reference like the quantities. Null gives an empty list.
        if (list != null) {
            this.checkedStates = list;
        } else {
            this.checkedStates = new ArrayList<>();
        }
    }

    /**
     * 是否显示收货价
     *
     * @param show {@link boolean} true:收货价 false:基础价
     */
    public void setShowReceivePrice(boolean show) {
        this.showReceivePrice = show;
    }

    /**
     * 设置数据改变监听
     *
     * @param listener {@link OnDataChangedListener}
     */
    public void setOnDataChangedListener(OnDataChangedListener listener) {
        // A null listener is ignored, so any listener set earlier stays in place.
        if (listener != null) {
            this.dataChangedListener = listener;
        }
    }

    /**
     * 设置选中所有
     *
     * @param b true:全部选中 false:全部取消 {@link boolean}
     */
    public void setAllChecked(boolean b) {
        // Loops over checkedStates, not materials, so the size of checkedStates decides how many
        // entries change.
        for (int i = 0; i < checkedStates.size(); i++) {
            checkedStates.set(i, b);
        }

        // Redrawing makes visible checkboxes show the new states. Binding then fires the checkbox
        // listener once for each visible row whose state changed.
        notifyDataSetChanged();
    }

    public class ViewHolder {

        TextView nameView;
        TextView priceView;
        TextView minusButton;
        TextView plusButton;
        TextView quantityView;
        CheckBox checkBox;

        public ViewHolder(View view) {
            nameView = view.findViewById(R.id.name_text);
            priceView = view.findViewById(R.id.price_text);
            minusButton = view.findViewById(R.id.minus_btn);
            plusButton = view.findViewById(R.id.plus_btn);
            quantityView = view.findViewById(R.id.quantity_text);
            checkBox = view.findViewById(R.id.item_checkbox);
        }
    }

    public interface OnDataChangedListener {
        void onDataChanged();
    }
}
