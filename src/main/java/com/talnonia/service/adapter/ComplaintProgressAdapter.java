/*
 * Shows each ComplaintProgress entry as one line made of its creation time followed by its
 * progress text. When the entry has images, a drawable is added at the end of that text through
 * TextViewUtils, using the Activity kept at construction.
 */
package com.talnonia.service.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.ComplaintProgress;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.utils.TextViewUtils;

import java.util.List;

public class ComplaintProgressAdapter extends BaseListAdapter<ComplaintProgress> {

    private Activity activity;
    public ComplaintProgressAdapter(Activity context, List<ComplaintProgress> items, int layoutRes) {
        super(context, items, layoutRes);
        activity = context;
    }

    @Override
    protected void bindView(ViewHolder holder, ComplaintProgress obj, int position) {
        TextView tvProgress = (TextView) holder.findViewById(R.id.tv_progress);

        // Both branches build the same text, the time joined to the info with no separator; only
        // the branch for an entry with images adds the drawable.
        if (!StringUtil.isEmpty(obj.getComplaintprocessimgs())) {
            Drawable rightDrawable = ContextCompat.getDrawable(activity, R.drawable.green_circle);
            TextViewUtils.addDrawableInEnd(tvProgress, activity, rightDrawable, obj.getCreatetime() + obj.getComplaintprocessinfo());
        } else {
            tvProgress.setText(obj.getCreatetime() + obj.getComplaintprocessinfo());
        }
    }

}
