/*
 * Edits a quantity for each Material row and shows the line total, price times quantity, with plus
 * and minus buttons and a directly editable field. Quantities live in the caller's list set by
 * setQuantities, indexed by row, and getView reads an entry for every material. The buttons, the
 * text watcher and getView all read and write that list. Button presses write the list and call
 * notifyDataSetChanged so the row is rebound from it. Typed edits pass through QuantityWatcher,
 * which sets needsRefresh so a later getView triggers the redraw. focusedPosition, set on touch,
 * lets the touched field take focus back after that redraw.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talnonia.service.R;
import com.talnonia.service.model.Material;
import com.talnonia.service.utils.ArithUtil;
import com.talnonia.service.utils.BCL;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MaterialCalculateAdapter2 extends BaseAdapter {

	private static final String TAG = MaterialCalculateAdapter2.class.getSimpleName();

	private LayoutInflater inflater;
	
	private List<Material> materials = new ArrayList<Material>();
	
	private List<String> quantities = new ArrayList<String>();
	
	private Context context;

    private int initialValue = 0;

    /**
     * Row whose quantity field was last touched, or -1 for none; the next getView of that row
     * consumes it.
     */
    private int focusedPosition = -1;

    /**
     * Set by QuantityWatcher when a typed value differs from the last recorded one, and cleared
     * once getView has asked for a redraw.
     */
    private boolean needsRefresh = false;

    /**
     * Last non-empty value seen per row; it tells real edits apart from rebinding the same text.
     */
    private List<String> lastValues = new ArrayList<>();

	public MaterialCalculateAdapter2(Context context, List<Material> materials) {
		this.context = context;
		this.materials = materials;
		this.inflater = LayoutInflater.from(context);
		// Logs the whole material list as JSON through Gson when the adapter is built.
		BCL.e("MaterialCalculateAdapter_list===="+ (new com.google.gson.Gson().toJson(materials)));
	}
	public void setQuantities(List<String> quantities){
		this.quantities = quantities;
	}

	@Override
	public int getCount() {
		return materials.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

	    // Seeds lastValues with "0" for each quantity entry, only once, on the first getView after
	    // quantities is non-empty.
	    if (lastValues.size()<=0&&quantities.size()>0){
            for (int i = 0; i < quantities.size(); i++) {
                lastValues.add(i,"0");
            }
        }

		final MaterialCalculateHolder calculateHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_material_calculate2,null);
			calculateHolder = new MaterialCalculateHolder(convertView);
            final MaterialCalculateHolder current = calculateHolder;
			// Attached only on inflation, it reads the row from the tag that getView sets on every
			// bind, so it follows the view through recycling. Clearing a lone "0" lets the user
			// type without deleting it first. Returning false lets the EditText still take the
			// touch and show the keyboard.
			calculateHolder.getQuantityView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    focusedPosition = (Integer) v.getTag();
                    if (current.getQuantityView().getText().toString().equals("0")){
                        current.getQuantityView().setText("");
                    }
                    return false;
                }
            });
			// One watcher is added per inflated view. bindPosition retargets it before the text is
			// set below, so text written during binding is stored at this row's index, not the
			// previous row's.
			calculateHolder.getQuantityView().addTextChangedListener(calculateHolder.getWatcher());
			calculateHolder.bindPosition(position);
			convertView.setTag(calculateHolder);
		}else {
			calculateHolder = (MaterialCalculateHolder) convertView.getTag();
			calculateHolder.bindPosition(position);
		}
		
		Material material = materials.get(position);
		
		calculateHolder.getNameView().setText(material.getName());
		calculateHolder.getStandardView().setText(material.getStandard());
		// A null price shows as empty text; otherwise its double value is shown.
		calculateHolder.getPriceView().setText(material.getPrice() == null ? "" : ""+material.getPrice().doubleValue());
		
		if (quantities.size()>0){
			// Only the entry at this position is used; with an empty list the field shows "0"
			// instead.
			for (int i = 0;i<quantities.size();i++){
				if (i == position){
					calculateHolder.getQuantityView().setText(quantities.get(i));
				}
			}
		}else {
		    calculateHolder.getQuantityView().setText("0");
		}
        calculateHolder.getQuantityView().setTag(position);
		// A cleared quantity is normalised to "0" in both lists so the total below can be parsed.
		if (TextUtils.isEmpty(quantities.get(position))) {
            quantities.set(position, "0");
            lastValues.set(position,"0");
        }
		// A missing price counts as 0 in the total; for example a price of 3.5 and a quantity of
		// "4" give 14.0.
		double totalPrice = ArithUtil.mul(material.getPrice() == null ? 0 : material.getPrice().doubleValue(),Double.parseDouble(quantities.get(position)));
		BigDecimal b = new BigDecimal(totalPrice);
		// The pattern keeps at least one integer digit and exactly two decimals, so 14.0 shows as
		// "14.00" and 0.5 as "0.50".
		DecimalFormat df = new DecimalFormat("###############0.00");
		calculateHolder.getTotalView().setText(df.format(b));

        // Button listeners are replaced on every bind so they capture this bind's position and
        // holder.
        final MaterialCalculateHolder current = calculateHolder;
        calculateHolder.getPlusButton().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                // The count is taken from the field, not the list, so a typed but unstored value
                // is the base; an empty field counts as 0. A field showing "7" stores "8", and the
                // redraw then shows 8.
                if (TextUtils.isEmpty(current.getQuantityView().getText().toString())){
                    current.getQuantityView().setText("0");
                }
                int count = Integer.parseInt(current.getQuantityView().getText().toString().trim());
                quantities.set(position, "" + (count+1));
                notifyDataSetChanged();
			}
		});

        calculateHolder.getMinusButton().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                if (TextUtils.isEmpty(current.getQuantityView().getText().toString())){
                    current.getQuantityView().setText("0");
                }
                int count = Integer.parseInt(current.getQuantityView().getText().toString().trim());
                // The count stops at zero with a toast instead of going negative.
                if (count==0) {
                    Toast.makeText(context, "已到最小数量", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }else {
					quantities.set(position, "" + (count - 1));
					notifyDataSetChanged();
				}
			}
		});

        // The touched row takes focus once, with the cursor at the end of its text. Every other
        // row drops focus, and a pending typed change triggers one more redraw.
        if (focusedPosition==position){
            calculateHolder.getQuantityView().requestFocus();
            calculateHolder.getQuantityView().setSelection(calculateHolder.getQuantityView().getText().length());
            focusedPosition=-1;
        }else {
            calculateHolder.getQuantityView().clearFocus();
            if (needsRefresh){
                notifyDataSetChanged();
                needsRefresh=false;
            }
        }
        return convertView;
	}
	
	/**
	 * Caches one row's child views and owns the single QuantityWatcher attached to that row's
	 * field.
	 */
	public class MaterialCalculateHolder{
		
		private TextView nameView;
		
		private TextView standardView;
		
		private TextView priceView;
		
		private EditText quantityView;
		
		private TextView totalView;

		private TextView minusButton;
		
		private TextView plusButton;

		private QuantityWatcher watcher;
		public MaterialCalculateHolder(View convertView) {
			this.nameView = (TextView) convertView.findViewById(R.id.txt_material_name);
			this.standardView = (TextView) convertView.findViewById(R.id.txt_standard);
			this.priceView = (TextView) convertView.findViewById(R.id.txt_price);
			this.quantityView = (EditText) convertView.findViewById(R.id.edt_quantity);
			this.totalView = (TextView) convertView.findViewById(R.id.txt_total);

			this.plusButton = (TextView) convertView.findViewById(R.id.btn_add);
            this.minusButton = (TextView) convertView.findViewById(R.id.btn_sub);
			watcher = new QuantityWatcher();

		}

        public QuantityWatcher getWatcher() {
            return watcher;
        }

        public TextView getPlusButton() {
			return plusButton;
		}

		public EditText getQuantityView() {
			return quantityView;
		}

		public TextView getMinusButton() {
			return minusButton;
		}

		public TextView getNameView() {
			return nameView;
		}

		public TextView getStandardView() {
			return standardView;
		}

		public TextView getPriceView() {
			return priceView;
		}

		public TextView getTotalView() {
			return totalView;
		}

		public void bindPosition(int position){
			if (watcher != null){
				watcher.setPosition(position);
			}
		}

	}


	/**数量文本更改监听器*/
	public class QuantityWatcher implements TextWatcher{
		
		/**
		 * Row index this watcher writes to, updated by bindPosition on every bind.
		 */
		private int position;
		
		public void setPosition(int position) {
			this.position = position;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Every change is stored, including empty text and text set during binding. Only a
			// non-empty value that differs from lastValues flags a refresh, so rebinding an
			// unchanged value does not start a redraw loop.
			quantities.set(position, s.toString());
			if (!TextUtils.isEmpty(s)&&!s.toString().equals(lastValues.get(position))){
				needsRefresh = true;
				lastValues.set(position,s.toString());
			}
		}

	}
}
