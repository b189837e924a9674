/*
 * Shows timeout options as radio buttons and keeps a single selection across the list itself.
 * checkedPosition records the chosen row, and each bind checks only the button at that position.
 * getCheckedPosition returns -1 until the user picks a row.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.talnonia.service.R;
import com.talnonia.service.model.TimeoutInfo;

import java.util.List;

public class TimeoutListAdapter extends BaseListAdapter<TimeoutInfo> {

    private int checkedPosition = -1;

    public TimeoutListAdapter(Context context, List<TimeoutInfo> itemList, int layoutId) {
        super(context, itemList, layoutId);
    }

    private void updateChecked(int pos, CompoundButton compoundButton, boolean isChecked) {
        // Only a check counts; an uncheck keeps the stored position, and the redraw unchecks every
        // other row.
        if (isChecked) {
            checkedPosition = pos;
            notifyDataSetChanged();
        }
    }

    @Override
    protected void bindView(ViewHolder holder, TimeoutInfo item, int position) {
        RadioButton button = (RadioButton) holder.findViewById(R.id.btn_radio);
        button.setText(item.getVerifyinfoservername());
        // The listener is removed before setChecked, so setting the state of a recycled button
        // does not call updateChecked.
        button.setOnCheckedChangeListener(null);
        if (position == checkedPosition) {
            button.setChecked(true);
        } else {
            button.setChecked(false);
        }

        button.setOnCheckedChangeListener((compoundButton, isChecked) -> updateChecked(position, compoundButton, isChecked));
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }
}
