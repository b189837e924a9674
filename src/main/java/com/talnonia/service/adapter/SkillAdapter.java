/*
 * Grid adapter over a list of SkillInfo that shows each skill's product name next to a checked or
 * unchecked circle icon, chosen by isCheck. Row views are reused through a holder stored in the
 * view's tag. A change to a skill's check state only shows once the adapter is redrawn.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.SkillInfo;

import java.util.List;

/**
 * 技能列表Adapter
 */
public class SkillAdapter extends BaseAdapter {

    private List<SkillInfo> skills;
    private Context context;
    private LayoutInflater inflater;

    public SkillAdapter(List<SkillInfo> skills, Context context) {
        this.skills = skills;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public SkillInfo getItem(int position) {
        return skills.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getCount() {
        return skills.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SkillViewHolder holder = null;

        // A new view is inflated without a parent and its holder is stored as the tag. Recycled
        // views reuse that holder and skip the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_skill_grid, null);
            holder = new SkillViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.check);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (SkillViewHolder) convertView.getTag();
        }

        SkillInfo skill = skills.get(position);
        holder.name.setText(skill.getProductname());
        // The checked and unchecked icons come from different resource types, mipmap and drawable.
        holder.icon.setImageResource(skill.isCheck() ? R.mipmap.circle_check_on : R.drawable.circle_check_off);

        return convertView;
    }

    class SkillViewHolder {
        ImageView icon;
        TextView name;
    }
}
