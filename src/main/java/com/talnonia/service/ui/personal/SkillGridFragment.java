/*
 * Shows one category's skills in a grid, filled from the "skills" argument, and toggles an item's
 * check flag on each tap once the grid is checkable. The owner registers an OnItemCheckListener
 * and calls setCheckable(true). Each tap first reports the item's state before the toggle and its
 * position, then flips the flag and refreshes the adapter.
 */
package com.talnonia.service.ui.personal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.talnonia.service.R;
import com.talnonia.service.adapter.SkillAdapter;
import com.talnonia.service.base.BaseFragment;
import com.talnonia.service.model.SkillInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 技能GridFragment
 * Package: com.talnonia.service.ui.personal;
 * ClassName: SkillGridFragment
 */

public class SkillGridFragment extends BaseFragment {

    /**
     * Stays an empty list when no arguments are set.
     */
    private List<SkillInfo> skills = new ArrayList<>();
    private GridView gridView;
    private SkillAdapter gridAdapter;
    /**
     * Off by default, so taps do nothing until setCheckable(true) is called.
     */
    private boolean checkable = false;
    private OnItemCheckListener itemCheckListener;

    public interface OnItemCheckListener {
        /**
         * isChecked is the state before the tap; position indexes the list passed in "skills".
         */
        void onItemChecked(boolean isChecked, int position);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_skill_grid_view_layout, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        gridView = (GridView) view.findViewById(R.id.skill_grid_view_id);
        Bundle bundle = getArguments();
        if (bundle != null) {
            skills = (ArrayList<SkillInfo>) bundle.get("skills");
        }
        gridAdapter = new SkillAdapter(skills, getContext());
        gridView.setAdapter(gridAdapter);
        gridAdapter.notifyDataSetChanged();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (checkable && itemCheckListener != null) {
                    // The old state is reported before it is flipped, so the listener sees true
                    // when the item is being unchecked.
                    boolean isChecked = gridAdapter.getItem(position).isCheck();
                    itemCheckListener.onItemChecked(isChecked, position);
                    gridAdapter.getItem(position).setCheck(!isChecked);
                    gridAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Without a listener, taps are ignored even when the grid is checkable.
     */
    public void setOnItemCheckListener(OnItemCheckListener listener) {
        itemCheckListener = listener;
    }

    /**
     * 设置Gridview是否可以被点击
     *
     * @param checkable
     */
    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    @Override
    public void onViewClick(View v) {

    }
}
