/*
 * Binds PersonalMenu entries into menu rows through BaseListAdapter and reports a tapped row's
 * title to an optional MenuClickListener. The listener may be set before or after rows are bound,
 * because the click handler reads the field only at tap time.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.PersonalMenu;

import java.util.List;

public class PersonalMenuAdapter extends BaseListAdapter<PersonalMenu> {

    /**
     * Callback that receives the title of the tapped menu row. The title is the only value passed
     * back.
     */
    public interface MenuClickListener {
        void onMenuClick(String menuTitle);
    }

    private MenuClickListener menuClickListener;

    public PersonalMenuAdapter(Context context, List<PersonalMenu> items, int itemRes) {
        super(context, items, itemRes);
    }

    @Override
    protected void bindView(ViewHolder holder, final PersonalMenu menu, int pos) {
        RelativeLayout layout = (RelativeLayout) holder.findViewById(R.id.layout);
        ImageView menuIcon = (ImageView) holder.findViewById(R.id.menuIcon);
        TextView menuTitleView = (TextView) holder.findViewById(R.id.menuTitle);
        // When the image id is -1, neither the icon nor the title is set for that row.
        if (menu.getImgId() != -1) {
            menuIcon.setImageResource(menu.getImgId());
            menuTitleView.setText(menu.getMenuTitle());
        }

        // Each bind replaces the row's click handler, so a recycled row always reports the menu it
        // currently shows.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuClickListener != null) {
                    menuClickListener.onMenuClick(menu.getMenuTitle());
                }
            }
        });
    }

    public void setMenuClickListener(MenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }
}
