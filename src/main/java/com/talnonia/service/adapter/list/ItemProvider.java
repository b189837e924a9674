package com.talnonia.service.adapter.list;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies item views and their count to a view that recycles item views. It also lets observers
 * register for data changes.
 */
public interface ItemProvider
{
    /**
     * 项目的数目
     *
     * @return 项目数
     */
    int getItemsCount();

    /**
     * 返回项目的视图
     * @param position 视图的位置
     * @param convertView 旧视图
     * @param container 父视图
     * @return view for item
     */
    View getItemView(int position, View convertView, ViewGroup container);

    /**
     * 创建视图为回收项目
     * @param layout 旧视图
     * @param container 父视图
     * @return newly created view
     */
    View createView(View layout, ViewGroup container);

    /**
     * 在内容数据等注册观察员
     * @param observer the view observer to be registered
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     *在内容数据中取消观察员
     * @param observer 要取消注册的视图观察器
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
