/*
 * Looks up the five text views of one list row once from the row's root view and exposes them
 * through getters for an adapter to fill.
 */
package com.talnonia.service.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.talnonia.service.R;

/**
 * 功能介绍：钱包流水视图管理器
 */

public class SummaryViewHolder
{
    private TextView titleText;
    private TextView priceText;
    private TextView numberText;
    private TextView dateText;
    private TextView remarkText;

    public SummaryViewHolder(View rootView)
    {
        // The title comes from R.id.listTitleText, while remarkText is bound to R.id.titleText, so
        // getRemarkText returns the view with that id.
        titleText = rootView.findViewById(R.id.listTitleText);
        priceText = rootView.findViewById(R.id.priceText);
        numberText = rootView.findViewById(R.id.numberText);
        dateText = rootView.findViewById(R.id.dateText);
        remarkText = rootView.findViewById(R.id.titleText);
    }

    public TextView getDateText()
    {
        return dateText;
    }

    public TextView getTitleText()
    {
        return titleText;
    }

    public TextView getNumberText()
    {
        return numberText;
    }

    public TextView getPriceText()
    {
        return priceText;
    }

    public TextView getRemarkText()
    {
        return remarkText;
    }
}
