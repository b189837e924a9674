/*
 * Shows purchasable materials with a name, a bracketed standard, an optional receive price and a
 * quantity. The quantity changes three ways: plus, minus, or tapping it to enter a number in a
 * MaterialNumberPop. Quantities are strings in the caller's list set through setQuantities,
 * indexed by row, and need one entry per purchase before rows are drawn. Each change writes that
 * list, calls onQuantityChanged and redraws, so the caller sees the new value through its own list
 * reference. A listener has to be set before any quantity changes, since the handlers call it
 * without a null check.
 */
package com.talnonia.service.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.talnonia.service.R;
import com.talnonia.service.model.MaterialPurchase;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.widget.popupwindow.MaterialNumberPop;

import java.util.ArrayList;
import java.util.List;

public class MaterialPurchaseAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    /**
     * The caller's list is used directly; null becomes an empty list.
     */
    private List<MaterialPurchase> purchases;

    /**
     * Replaced by setQuantities; the default empty list has no entries for getView to read.
     */
    private List<String> quantities = new ArrayList<String>();
    /**
     * Controls the receive price and its label together.
     */
    private boolean showReceivePrice;

    private Context context;

    private OnQuantityChangedListener listener;
    public MaterialPurchaseAdapter(Context context, List<MaterialPurchase> datas) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        if (datas != null) {
            this.purchases = datas;
        } else {
            this.purchases = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return purchases != null ? purchases.size() : 0;
    }

    @Override
    public MaterialPurchase getItem(int position) {
        return purchases.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setQuantities(List<String> quantities) {
        this.quantities = quantities;
    }

    public void setListener(OnQuantityChangedListener listener) {
        // A null argument is ignored, so an already set listener cannot be cleared through this
        // method.
        if (listener!=null){
            this.listener = listener;
        }
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MaterialPurchaseHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_purchase_material, parent, false);
            holder = new MaterialPurchaseHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MaterialPurchaseHolder) convertView.getTag();
        }
        holder.nameView.setText(getItem(position).getMaterial_name());
        String standard  = getItem(position).getMaterial_standard();
        // The standard is shown in parentheses, for example "(10kg)"; an empty standard clears
        // the text.
        if (!StringUtil.isEmpty(standard)){
            holder.standardView.setText("(" + standard+ ")");
        } else {
            holder.standardView.setText("");
        }

        // Visibility is set on every bind because a recycled row may have been bound under the
        // other setting.
        if (showReceivePrice){
            holder.receivePriceView.setVisibility(View.VISIBLE);
            holder.receivePriceLabel.setVisibility(View.VISIBLE);
            holder.receivePriceView.setText(String.valueOf(getItem(position).getReceive_price()));
        }else {
            holder.receivePriceLabel.setVisibility(View.GONE);
            holder.receivePriceView.setVisibility(View.GONE);
        }
        // The quantities list must be at least as long as purchases for this lookup.
        holder.quantityView.setText(quantities.get(position));
        holder.quantityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the number pop prefilled with the material's name, measure unit and
                // current quantity.
                MaterialNumberPop numberPop = new MaterialNumberPop(context,getItem(position).getMaterial_name(),getItem(position).getMeasure_unit(),quantities.get(position),false);
                numberPop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                numberPop.setPopClickListener(new MaterialNumberPop.PopClickListener() {
                    @Override
                    public void submitClick(String number) {
                        String quality;
                        // Empty input is stored as "0", so submitting a blank field resets the
                        // quantity.
                        if (StringUtil.isEmpty(number)){
                            quality = "0";
                        }else {
                            quality = number;
                        }
                        // The list is written first, then the listener is told, the pop closed and
                        // the rows redrawn from the list.
                        quantities.set(position,quality);
                        listener.onQuantityChanged();
                        numberPop.dismiss();
                        notifyDataSetChanged();
                    }
                });
                // Shown in the tapped view's window with top gravity and no offset.
                numberPop.showAtLocation(view, Gravity.TOP,0,0);
            }
        });
        holder.plusButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // An empty field is set to "0" first so the parse below succeeds.
                if (TextUtils.isEmpty(holder.quantityView.getText()
                        .toString())) {
                    holder.quantityView.setText("0");
                }
                // The base count is the shown text; "3" stores "4" and the redraw then shows 4.
                int count = Integer.parseInt(holder.quantityView.getText()
                        .toString().trim());
                quantities.set(position, "" + (count + 1));
                listener.onQuantityChanged();
                notifyDataSetChanged();
            }
        });

        holder.minusButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(holder.quantityView.getText()
                        .toString())) {
                    holder.quantityView.setText("0");
                }
                int count = Integer.parseInt(holder.quantityView.getText()
                        .toString().trim());
                // The count stops at zero with a toast instead of going negative.
                if (count == 0) {
                    Toast.makeText(context, "已到最小数量",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                quantities.set(position, "" + (count - 1));
                listener.onQuantityChanged();
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public void setShowReceivePrice(boolean showReceivePrice) {
        this.showReceivePrice = showReceivePrice;
    }

    /**
     * Holds one row's views, looked up once on inflation and reused when the row is recycled.
     */
    class MaterialPurchaseHolder {
        TextView nameView;

        TextView receivePriceView;

        TextView receivePriceLabel;

        TextView standardView;

        TextView quantityView;

        TextView plusButton;

        TextView minusButton;

        public MaterialPurchaseHolder(View view) {
            this.nameView = (TextView) view.findViewById(R.id.txt_purchase_name);
            this.receivePriceView = (TextView) view.findViewById(R.id.txt_receivePrice);
            this.receivePriceLabel = (TextView) view.findViewById(R.id.txt_receivePrice_label);
            this.standardView = (TextView) view.findViewById(R.id.txt_purchase_standard);
            this.quantityView = (TextView) view.findViewById(R.id.txt_purchase_quantity);
            this.plusButton = (TextView) view.findViewById(R.id.btn_purchase_add);
            this.minusButton = (TextView) view.findViewById(R.id.btn_purchase_sub);

        }
    }

    /**
     * Called after each write to the quantities list and before the redraw.
     */
    public interface OnQuantityChangedListener{
        void onQuantityChanged();
    }
}
