/*
 * Drives an expandable list of repair materials. Each group is a StuffList product whose children
 * are its materials, except the final group, which lists additional fee items instead. Child 0 of
 * every group is a column header row, so data rows use index childPosition - 1. Each data row has
 * a count with minus and plus buttons and tap-to-edit through MaterialNumberPop; the handlers
 * write the count into the Stuff or Additional model and call notifyDataSetChanged, and
 * getChildView then recolours the count area from that stored count.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.config.Settings;
import com.talnonia.service.model.Additional;
import com.talnonia.service.model.Stuff;
import com.talnonia.service.model.StuffList;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.utils.ToastUtil;
import com.talnonia.service.widget.popupwindow.MaterialNumberPop;

import java.util.ArrayList;
import java.util.List;

public class StuffExpandableAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    /**
     * Product groups, shown in order. The last entry only supplies the row count for the fee
     * group, whose rows come from additionals.
     */
    private List<StuffList> groups;
    /**
     * Fee items shown in the last group, indexed by childPosition - 1.
     */
    private List<Additional> additionals;
    /**
     * Package-visible because MaterialNumberClickListener and PopSubmitListener read context,
     * repairType and activity directly.
     */
    Context context;
    /**
     * Repair type text, compared against fixed in-warranty names to pick the shown price and to
     * cap whole-number material counts at 1.
     */
    String repairType;
    /**
     * Used for stock and limit messages. It is set only through setActivity, so that call must
     * come before the stock-check paths run.
     */
    BaseActivity activity;

    public StuffExpandableAdapter(Context context, List<StuffList> groups, List<Additional> additionals, String repairType) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.repairType = repairType;
        // Null lists become empty ones, so the other methods can index groups and additionals
        // freely. Non-null lists are kept by reference, and setGroups and setAdditionals later
        // edit them in place.
        if (groups != null) {
            this.groups = groups;
        } else {
            this.groups = new ArrayList<>();
        }
        if (additionals != null) {
            this.additionals = additionals;
        } else {
            this.additionals = new ArrayList<>();
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, consistent with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public Stuff getChild(int groupPosition, int childPosition) {
        // Takes a material index, not a list row; callers pass childPosition - 1 to skip the
        // header row.
        return groups.get(groupPosition).getMaterialList().get(childPosition);
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder holder;
        if (convertView == null) {
            // A recycled row may last have shown a header, a fee item or a material, so every
            // branch below resets visibility, texts, colour and listeners.
            convertView = inflater.inflate(R.layout.list_item_stuff, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // The last group is the fee group and reads additionals; all other groups read their
        // material lists.
        if (groups.size() - 1 == groupPosition) {
            // Row 0 reuses the name and price views as column titles and hides the count controls.
            if (childPosition == 0) {
                holder.contentLayout.setVisibility(View.GONE);
                holder.headerView.setVisibility(View.VISIBLE);
                holder.nameView.setText("服务名称");
                holder.priceView.setText("收费标准");
            } else {
                holder.headerView.setVisibility(View.GONE);
                holder.contentLayout.setVisibility(View.VISIBLE);
                // additionals must hold at least as many entries as the last group's material
                // list, because that list sets the row count.
                holder.nameView.setText(additionals.get(childPosition - 1).getName());
                holder.priceView.setText("" + additionals.get(childPosition - 1).getFee());
                holder.countView.setText("" + additionals.get(childPosition - 1).getCount());
                // A zero count marks the count area red; any other count marks it green.
                if (additionals.get(childPosition - 1).getCount() != 0) {
                    if (childPosition != 0) {
                        holder.stockLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_00bea5));
                    }
                } else {
                    holder.stockLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                }

                // Tapping the count opens the popup with the fee name and no unit. The submitted
                // text, with empty meaning 0, must be integer text for Integer.valueOf.
                holder.countView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        final MaterialNumberPop pop = new MaterialNumberPop(context, additionals.get(childPosition - 1).getName(), "", additionals.get(childPosition - 1).getCount() + "", true);
                        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                        pop.setPopClickListener(new MaterialNumberPop.PopClickListener() {
                            @Override
                            public void submitClick(String num) {
                                if (StringUtil.isEmpty(num)) {
                                    num = "0";
                                }
                                additionals.get(childPosition - 1).setCount(Integer.valueOf(num));
                                pop.dismiss();
                                notifyDataSetChanged();
                            }
                        });
                        pop.showAtLocation(v, Gravity.TOP, 0, 0);
                    }
                });


                holder.minusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Minus reads the count from the view, not the model, and treats an empty
                        // view as 0.
                        if (StringUtil.isEmpty(holder.countView.getText().toString().trim())) {
                            holder.countView.setText("0");
                        }
                        Integer countNum = Integer.valueOf(holder.countView.getText().toString().trim());
                        // The count is never lowered below 0. For example, view "0" shows the
                        // toast and stays 0, while "3" becomes 2 in both the view and the model.
                        if (countNum <= 0) {
                            holder.stockLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                            // 为布局变化重新刷新列表
                            notifyDataSetChanged();
                            ToastUtil.showToast(context, "数量已达到最小");
                        } else {
                            // 如果已达库存但是加减后库存又足够了，需要将布局设为原状
                            holder.stockLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_00bea5));
                            holder.countView.setText((countNum - 1) + "");
                            additionals.get(childPosition - 1).setCount(countNum - 1);
                            // 为布局变化重新刷新列表
                            notifyDataSetChanged();
                        }
                    }
                });

                holder.plusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Plus also reads the view, so starting from an empty or "0" view the
                        // model becomes 1.
                        if (StringUtil.isEmpty(holder.countView.getText().toString().trim())) {
                            holder.countView.setText("0");
                        }
                        Integer countNum = Integer.valueOf(holder.countView.getText().toString().trim());
                        holder.countView.setText((countNum + 1) + "");
                        additionals.get(childPosition - 1).setCount(countNum + 1);
                        // countNum holds the value before the increment, so the red branch runs
                        // only when stepping up from 0. notifyDataSetChanged then rebinds the row,
                        // and the bind step recolours it from the stored count.
                        if (countNum == 0) {
                            holder.stockLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                            // 为布局变化重新刷新列表
                            notifyDataSetChanged();
                        } else {
                            holder.stockLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_00bea5));
                            // 为布局变化重新刷新列表
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        } else {
            if (childPosition == 0) {
                holder.contentLayout.setVisibility(View.GONE);
                holder.headerView.setVisibility(View.VISIBLE);
                holder.nameView.setText("名称");
                holder.priceView.setText("价格");
            } else {
                holder.headerView.setVisibility(View.GONE);
                holder.contentLayout.setVisibility(View.VISIBLE);
                // 取出所在viewholder的计量单位
                final String measure_unit = getChild(groupPosition, childPosition - 1).getMeasure_unit();
                // measure_unit is captured for the price suffix and the popup. 米 counts are
                // handled as decimals, and all other units as whole numbers.
                holder.nameView.setText(getChild(groupPosition, childPosition - 1).getMaterial_name());
                // 根据维修类型设置辅材内容中展示的金额是公价还是收费标准
                if ("保内大修".equals(repairType) || "保内中修".equals(repairType)
                        || "保内小修".equals(repairType)
                        || "管路维修（保内）".equals(repairType)) {
                    // In-warranty types, including the pipe-repair one, show the receive price per
                    // unit; all other types show the public price per unit.
                    holder.priceView.setText(getChild(groupPosition, childPosition - 1)
                            .getReceive_price() + "/" + measure_unit);
                } else {
                    holder.priceView.setText(getChild(groupPosition, childPosition - 1)
                            .getPublic_price() + "/" + measure_unit);
                }
                holder.countView.setText(getChild(groupPosition, childPosition - 1).getCount());

                // Only the exact texts "0" and "0.0" count as zero for the red marking.
                if (getChild(groupPosition, childPosition - 1).getCount().equals("0")
                        || getChild(groupPosition, childPosition - 1).getCount().equals("0.0")) {
                    holder.stockLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                } else {
                    holder.stockLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_00bea5));
                }

                // A new listener holds this row's positions and holder, so a recycled row edits
                // the material it currently shows.
                holder.countView.setOnClickListener(new MaterialNumberClickListener(this, groupPosition, childPosition, measure_unit, holder));

                holder.minusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (StringUtil.isEmpty(holder.countView.getText().toString().trim())) {
                            holder.countView.setText("0");
                        }
                        String countNum = holder.countView.getText().toString().trim();
                        // 米 counts step by 1 as decimals and may not go below 0. For example,
                        // "0.5" would become -0.5, so it stays and only the toast appears, while
                        // "2.5" becomes 1.5, formatted by StringUtil.onePoint.
                        if (getChild(groupPosition, childPosition - 1).getMeasure_unit().equals("米")) {
                            double newCount = Double.valueOf(countNum);
                            newCount--;
                            if (newCount < 0) {
                                ToastUtil.showToast(context, "数量已达到最小");
                                holder.stockLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                                // 为布局变化重新刷新列表
                                notifyDataSetChanged();
                            } else {
                                holder.countView.setText(StringUtil.onePoint(newCount) + "");
                                getChild(groupPosition, childPosition - 1).setCount(StringUtil.onePoint(newCount) + "");
                                holder.stockLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_00bea5));
                                // 为布局变化重新刷新列表
                                notifyDataSetChanged();
                            }
                        } else {
                            // Whole-number counts must parse as integers, with 0 as the floor: "0"
                            // shows the toast, and "4" stores "3".
                            Integer newCount = Integer.valueOf(countNum);
                            if (newCount <= 0) {
                                ToastUtil.showToast(context, "数量已达到最小");
                                holder.stockLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                                // 为布局变化重新刷新列表
                                notifyDataSetChanged();
                            } else {
                                holder.countView.setText((newCount - 1) + "");
                                getChild(groupPosition, childPosition - 1).setCount(newCount - 1 + "");
                                holder.stockLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_00bea5));
                                // 为布局变化重新刷新列表
                                notifyDataSetChanged();
                            }
                        }
                    }
                });

                holder.plusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Stuff stuff = getChild(groupPosition, childPosition - 1);
                        // An empty count view starts from "0.0" for 米 and "0" otherwise, matching
                        // the parse used below.
                        if (StringUtil.isEmpty(holder.countView.getText().toString().trim())) {
                            if (stuff.getMeasure_unit().equals("米")) {
                                holder.countView.setText("0.0");
                            } else {
                                holder.countView.setText("0");
                            }
                        }
                        String countNum = holder.countView.getText().toString().trim();
                        if (stuff.getMeasure_unit().equals("米")) {
                            double newCount = Double.valueOf(countNum) + 1;

                            // 检测库存是否需要判断
                            if (Settings.enabled) {
                                // With stock checks on, a missing stock amount aborts with a
                                // message and no change. Going over stock sets both the view and
                                // the model to the raw stock text.
                                String stockAmount = stuff.getStockAmount();
                                if (StringUtil.isEmpty(stockAmount)) {
                                    activity.showInfoWithStatus("获取库存量有误");
                                    return;
                                }
                                double stockDouble = Double.valueOf(stockAmount);
                                // 如果库存量不够
                                if (newCount > stockDouble) {
                                    activity.showInfoWithStatus(stuff.getMaterial_name() + " 库存仅为" + stuff.getStockAmount() + stuff.getMeasure_unit());
                                    holder.countView.setText(stuff.getStockAmount());
                                    stuff.setCount(stuff.getStockAmount());

                                    // updateCountColor receives the value from before the
                                    // increment, and it refreshes the list.
                                    updateCountColor(countNum, holder);
                                    return;
                                }
                            }
                            holder.countView.setText(StringUtil.onePoint(newCount) + "");
                            stuff.setCount(StringUtil.onePoint(newCount) + "");
                        } else {
                            Integer newCount = Integer.valueOf(countNum);
                            // 对库存判断和超过库存的显示处理
                            if (Settings.enabled) {
                                String stockAmount = stuff.getStockAmount();
                                if (StringUtil.isEmpty(stockAmount)) {
                                    activity.showInfoWithStatus("获取库存量有误");
                                    return;
                                }
                                // The stock text goes through StringUtil.cutOutNum and must then
                                // parse as an integer. For example, count 3 with stockNum 3 gives
                                // 4 > 3, so the count is set to the stock instead.
                                int stockNum = Integer.valueOf(StringUtil.cutOutNum(stockAmount));
                                if ((newCount + 1) > stockNum) {
                                    activity.showInfoWithStatus(stuff.getMaterial_name() + " 库存仅为" + StringUtil.cutOutNum(stuff.getStockAmount()) + stuff.getMeasure_unit());
                                    holder.countView.setText(StringUtil.cutOutNum(stuff.getStockAmount()));
                                    stuff.setCount(StringUtil.cutOutNum(stuff.getStockAmount()));

                                    updateCountColor(countNum, holder);
                                    return;
                                }
                            }
                            // 如果是保内维修订单则加减的数量不能大于1
                            if ("保内大修".equals(repairType) || "保内中修".equals(repairType) || "保内小修".equals(repairType)) {
                                // In-warranty major, medium and minor repairs allow a count of at
                                // most 1. From 0, plus stores 1; from 1 or more, only the message
                                // appears, and only when activity is set.
                                if (newCount < 1) {
                                    holder.countView.setText((newCount + 1) + "");
                                    stuff.setCount(newCount + 1 + "");
                                } else {
                                    if (activity != null) {
                                        activity.showInfoWithStatus("保内订单材料数量只能为1");
                                    }
                                }
                            } else {
                                holder.countView.setText((newCount + 1) + "");
                                stuff.setCount(newCount + 1 + "");
                            }
                        }
                        // Runs after every plus path that did not return early, including the
                        // refused in-warranty case.
                        updateCountColor(countNum, holder);
                    }
                });
            }
        }
        return convertView;
    }

    /**
     * Colours from the count text passed in, which callers read before making their change. Both
     * branches call notifyDataSetChanged, so the final colour comes from rebinding the stored
     * count.
     */
    private void updateCountColor(String countNum, ChildViewHolder holder) {
        if (countNum.equals("0") || countNum.equals("0.0")) {
            holder.stockLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
            // 为布局变化重新刷新列表
            notifyDataSetChanged();
        } else {
            holder.stockLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_00bea5));
            // 为布局变化重新刷新列表
            notifyDataSetChanged();
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Adds one row per group for the header at child position 0; a group with 2 materials has
        // 3 children.
        return groups != null ? groups.get(groupPosition).getMaterialList().size() + 1 : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public StuffList getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups != null ? groups.size() : 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_stuff_header, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // Sets the arrow image for the expanded state in both branches, because group views are
        // recycled.
        holder.titleView.setText(getGroup(groupPosition).getProduct_name());
        if (isExpanded) {
            holder.arrowView.setImageResource(R.mipmap.order_arrow_up);
        } else {
            holder.arrowView.setImageResource(R.mipmap.order_arrow_down);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable; all interaction goes through the count, minus and plus
        // listeners set in getChildView.
        return false;
    }

    private static class GroupViewHolder {
        TextView titleView;
        ImageView arrowView;

        public GroupViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.stuff_group_title_view);
            arrowView = (ImageView) view.findViewById(R.id.stuff_group_arrow_view);
        }
    }

    /**
     * Package-visible so MaterialNumberClickListener and PopSubmitListener can update countView on
     * the row they were opened from.
     */
    class ChildViewHolder {
        TextView nameView;
        TextView priceView;
        TextView countView;
        TextView minusView;
        TextView plusView;
        TextView headerView;
        LinearLayout contentLayout;
        // 加减区域容器布局，用来设置背景色
        LinearLayout stockLayout;

        public ChildViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.stuff_name_view);
            priceView = (TextView) view.findViewById(R.id.stuff_price_view);
            minusView = (TextView) view.findViewById(R.id.stuff_minus_view);
            plusView = (TextView) view.findViewById(R.id.stuff_plus_view);
            countView = (TextView) view.findViewById(R.id.stuff_count_view);
            headerView = (TextView) view.findViewById(R.id.stuff_child_header_view);
            contentLayout = (LinearLayout) view.findViewById(R.id.stuff_content_layout);
            stockLayout = (LinearLayout) view.findViewById(R.id.stuff_stock_layout);
        }
    }

    /**
     * Copies the input before clearing, so passing the adapter's own list does not empty it. A
     * null argument is ignored and leaves the current groups.
     */
    public void setGroups(List<StuffList> groups) {
        if (groups != null) {
            List<StuffList> copy = new ArrayList<>(groups);
            this.groups.clear();
            this.groups.addAll(copy);
            notifyDataSetChanged();
        }
    }

    /**
     * Uses the same copy-then-replace as setGroups, for the fee items of the last group.
     */
    public void setAdditionals(List<Additional> additionals) {
        if (additionals != null) {
            List<Additional> copy = new ArrayList<>(additionals);
            this.additionals.clear();
            this.additionals.addAll(copy);
            notifyDataSetChanged();
        }
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }
}
