/*
 * Opens a number-entry popup for one material row of StuffExpandableAdapter, filled in with the
 * material's name, unit and current count. Submissions go to PopSubmitListener, which reads the
 * adapter, positions and row holder through this object's package-visible fields.
 */
package com.talnonia.service.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.talnonia.service.widget.popupwindow.MaterialNumberPop;

class MaterialNumberClickListener implements View.OnClickListener {
    final StuffExpandableAdapter adapter;
    final int groupPosition;
    final int childPosition;
    final String measureUnit;
    final StuffExpandableAdapter.ChildViewHolder holder;

    MaterialNumberClickListener(StuffExpandableAdapter adapter, int groupPosition, int childPosition, String measureUnit, StuffExpandableAdapter.ChildViewHolder holder) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.measureUnit = measureUnit;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // childPosition counts the header row as 0, so the material index is childPosition - 1.
        MaterialNumberPop pop = new MaterialNumberPop(adapter.context, adapter.getChild(groupPosition, childPosition - 1).getMaterial_name(), measureUnit, adapter.getChild(groupPosition, childPosition - 1).getCount(), true);
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setPopClickListener(new PopSubmitListener(this, pop));
        pop.showAtLocation(v, Gravity.TOP, 0, 0);
    }
}
