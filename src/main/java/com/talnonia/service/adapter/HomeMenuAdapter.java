/*
 * Shows each home-menu entry as its title followed by a count in full-width parentheses.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.HomeMenu;

import java.util.List;

/**
 * 首页菜单Adapter
 *
 */

public class HomeMenuAdapter extends BaseListAdapter<HomeMenu> {

    public HomeMenuAdapter(Context context, List<HomeMenu> items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    protected void bindView(ViewHolder holder, HomeMenu item, int position) {
        TextView title = (TextView) holder.findViewById(R.id.menu);
        // A positive count is wrapped in a red font tag and rendered with Html.fromHtml, so the
        // title text is parsed as HTML as well. A count of zero or less is plain text, e.g.
        // "Orders（0）".
        if (item.getNumber() > 0) {
            title.setText(Html.fromHtml(item.getTitle() + "（<font color='#FF0000'>" + item.getNumber() + "</font>）"));
        } else {
            title.setText(item.getTitle() + "（" + item.getNumber() + "）");
        }
    }
}
