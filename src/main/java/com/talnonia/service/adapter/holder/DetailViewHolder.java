/*
 * Looks up the text views of one detail row once from its root view and hands them out through
 * getters, so an adapter can reuse them instead of searching the view tree on each bind.
 */
package com.talnonia.service.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.talnonia.service.R;

/**
 * 功能介绍： 流水详细视图管理器
 */

public class DetailViewHolder
{
    private TextView priceText;
    private TextView titleText;
    private TextView countText;
    private TextView dateText;
    private TextView statusText;
    private TextView remarkText;
    private TextView unitText;

    public DetailViewHolder(View rootView)
    {
        // priceText is bound to R.id.numberText, titleText to R.id.priceText and countText to
        // R.id.titleText, so each getter returns the view with that id, not the one its name
        // suggests.
        priceText = rootView.findViewById(R.id.numberText);
        titleText = rootView.findViewById(R.id.priceText);
        countText = rootView.findViewById(R.id.titleText);
        dateText = rootView.findViewById(R.id.dateText);
        statusText = rootView.findViewById(R.id.statusText);
        remarkText = rootView.findViewById(R.id.remarkText);
        unitText = rootView.findViewById(R.id.unitText);
    }

    public TextView getDateText()
    {
        return dateText;
    }

    public TextView getPriceText()
    {
        return priceText;
    }

    public TextView getTitleText()
    {
        return titleText;
    }

    public TextView getCountText()
    {
        return countText;
    }

    public TextView getStatusText()
    {
        return statusText;
    }
}
