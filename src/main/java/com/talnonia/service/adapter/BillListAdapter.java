/*
 * Shows a list of Bill records as rows, turning each bill's numeric type and status into localized
 * title and status strings and printing its creation time and money. Rows are recycled: getView
 * inflates item_bill_list only when no view is passed in and attaches a BillViewHolder that caches
 * child lookups for later binds. The adapter holds the bill list and changes it through addBills
 * or setBills, each of which asks the list to redraw. Only rows with type 2 and status 3 show an
 * action view, and its clicks go to the OnBillActionListener with the row position.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.Bill;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BillListAdapter extends BaseAdapter {
    private static final String TAG = BillListAdapter.class.getSimpleName();
    /**
     * Holds the caller's list itself when one is given, so addBills and setBills also change that
     * list; a null argument gets a fresh empty list instead.
     */
    private List<Bill> bills;
    private Context context;
    private LayoutInflater inflater;
    private OnBillActionListener listener;

    /**
     * Receives clicks on the action view; position is the row index into the bill list.
     */
    public interface OnBillActionListener {
        void onItemAction(int position, View view);
    }

    public BillListAdapter(Context context, List<Bill> bills, OnBillActionListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener =listener;
        if (bills != null) {
            this.bills = bills;
        } else {
            this.bills = new ArrayList<>();
        }
    }

    /**
     * Appends to the end and redraws; a null argument is ignored and triggers no redraw.
     */
    public void addBills(List<Bill> bills) {
        if (bills != null) {
            this.bills.addAll(bills);
            notifyDataSetChanged();
        }
    }

    @Override
    public Bill getItem(int i) {
        return bills.get(i);
    }

    /**
     * The id is just the position, so ids shift when items are inserted before a row.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Replaces the contents in place rather than swapping the reference; null leaves the list
     * unchanged.
     */
    public void setBills(List<Bill> bills) {
        if (bills != null) {
            this.bills.clear();
            this.bills.addAll(bills);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return bills != null ? bills.size() : 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        BillViewHolder holder;
        // A null view means there is nothing to recycle, so a new row is inflated and its holder
        // is stored as the tag; otherwise the holder in the tag is reused.
        if (view == null) {
            view = inflater.inflate(R.layout.item_bill_list, viewGroup, false);
            holder = new BillViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (BillViewHolder) view.getTag();
        }

        TextView title = (TextView) holder.findView(R.id.tv_title);
        TextView time = (TextView) holder.findView(R.id.tv_time);
        TextView status = (TextView) holder.findView(R.id.tv_status);
        TextView action  = (TextView) holder.findView(R.id.action);
        TextView money = (TextView) holder.findView(R.id.tv_money);
        int type = getItem(position).getType();
        int state = getItem(position).getStatus();

        // Visibility is set on both branches because a recycled row may still show the action from
        // a bill it displayed earlier; for example, type 2 with status 4 hides it.
        if (type ==2 && state == 3){
            action.setVisibility(View.VISIBLE);
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener the click is ignored; position is the value captured when
                    // this row was bound.
                    if (null != listener)
                        listener.onItemAction(position,v);
                }
            });
        } else {
            action.setVisibility(View.GONE);
        }

        switch (type) {
            case 0:
                title.setText(context.getString(R.string.bill_type_quotation));
                break;
            case 1:
                title.setText(context.getString(R.string.bill_type_payoff));
                break;
            case 2:
                title.setText(context.getString(R.string.bill_type_freeze));
                break;
            case 3:
                title.setText(context.getString(R.string.bill_type_finished));
                break;
        }

        time.setText(getItem(position).getCreate_time());

        switch (state) {
            case 0:
                status.setText(context.getString(R.string.bill_status_waitting_verify));
                break;
            case 1:
                status.setText(context.getString(R.string.bill_status_finished));
                break;
            case 2:
                status.setText(context.getString(R.string.bill_status_verifying));
                break;
            case 3:
                status.setText(context.getString(R.string.bill_status_pass));
                break;
            case 4:
                status.setText(context.getString(R.string.bill_status_verify_failed));
                break;
            case 5:
                // 没有入账
                status.setText(context.getString(R.string.bill_status_not_check_income));
                break;
            case 6:
                // 已经入账
                status.setText(context.getString(R.string.bill_status_checked_income));
                break;
        }

        money.setText(String.valueOf(getItem(position).getMoney()));

        return view;
    }


    /**
     * Memoizes findViewById per view id for one row, so each id is searched in the row's view tree
     * only once per inflated view.
     */
    private static class BillViewHolder {

        private View rootView;

        private HashMap<Integer, View> viewCache;

        public BillViewHolder(View view) {
            rootView = view;
            viewCache = new HashMap<>();
        }

        public View findView(int id) {
            View view;
            // containsKey is used rather than a null check, so an id that was not found and stored
            // as null is not searched again.
            if (viewCache.containsKey(id)) {
                view = viewCache.get(id);
            } else {
                view = rootView.findViewById(id);
                viewCache.put(id, view);
            }

            return view;
        }

    }
}
