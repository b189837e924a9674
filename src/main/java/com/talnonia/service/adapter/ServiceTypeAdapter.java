/*
 * Lists service types with a selection marker and a caption. The constructor flag chooses whether
 * the caption uses the type name or the service name with its fee.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.ServiceType;

import java.util.List;

public class ServiceTypeAdapter extends BaseListAdapter<ServiceType> {

    private boolean useTypeName;

    public ServiceTypeAdapter(Context context, List<ServiceType> items, boolean useTypeName, int layoutRes) {
        super(context, items, layoutRes);
        this.useTypeName = useTypeName;
    }

    @Override
    protected void bindView(ViewHolder holder, ServiceType obj, int position) {
        ImageView ivSelect = (ImageView) holder.findViewById(R.id.iv_select);
        TextView tvName = (TextView) holder.findViewById(2131231436);

        // The drawable follows isSelect on each bind, so a recycled row shows the current item's
        // selection.
        if (obj.isSelect()) {
            ivSelect.setImageResource(R.drawable.shape_circle2);
        } else {
            ivSelect.setImageResource(R.drawable.shape_circle1);
        }

        // With the flag set, name "T" reads "T完成" (T done). Without it, service "S" with fee 30
        // reads "S完成（30元)", where 元 is yuan.
        if (useTypeName) {
            tvName.setText(obj.getName() + "完成");
        } else {
            tvName.setText(obj.getServicename() + "完成（" + obj.getFee() + "元)");
        }
    }
}
