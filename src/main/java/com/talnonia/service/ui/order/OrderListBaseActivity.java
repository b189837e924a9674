/*
 * Gives order list screens a shared top bar. initTopBar2 finds the back button, title, a layout
 * and two tab views by id. It stores the title and highlight flag so that setCountText can rebuild
 * the title later. Tab clicks go to the subclass's onTabSelected, and the two visibility setters
 * look at each other's tab. initTopBar2 must run before setCountText or either visibility setter,
 * because it fills the view fields they use.
 */
package com.talnonia.service.ui.order;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnonia.service.base.BaseActivity;

public abstract class OrderListBaseActivity extends BaseActivity {
    public TextView firstTab;
    public String title;
    public boolean highlightTitle;
    public TextView secondTab;
    public TextView titleView;

    /**
     * Called with false from a click on the first tab and true from a click on the second, through
     * the listeners set in initTopBar2.
     */
    public abstract void onTabSelected(boolean z);

    private void onSecondTabClick(View v) {
        onTabSelected(true);
    }

    private void onBackClick(View v) {
        hideInput();
        finish();
    }

    private void onFirstTabClick(View v) {
        onTabSelected(false);
    }

    // Hiding the second tab while the first one is gone shows the first tab instead
    public void setSecondTabVisible(int visible) {
        // 8 is View.GONE. Only a hide request gets the fallback check. Any other value is applied
        // to the second tab as given.
        if (visible == 8) {
            if (this.firstTab.getVisibility() == 8) {
                this.firstTab.setVisibility(0);
                return;
            } else {
                this.secondTab.setVisibility(visible);
                return;
            }
        }
        this.secondTab.setVisibility(visible);
    }

    /**
     * Uses the title and flag saved by initTopBar2. For title "A" and count "3" the text is A（3）;
     * with the flag set, the 3 is wrapped in a red font tag and rendered through Html.fromHtml.
     */
    public void setCountText(String count) {
        String strTitle;
        if (this.highlightTitle) {
            strTitle = this.title + "（<font color='#FF0000'>" + count + "</font>）";
            this.titleView.setText(Html.fromHtml(strTitle));
            return;
        }
        strTitle = this.title + "（" + count + "）";
        this.titleView.setText(strTitle);
    }

    /**
     * Top bar clicks go through the lambdas set in initTopBar2, so this override is left empty.
     */
    @Override
    public void OnClick(View v) {
    }

    // Hiding the first tab while the second one is gone shows the second tab instead
    public void setFirstTabVisible(int visible) {
        if (visible == 8) {
            if (this.secondTab.getVisibility() == 8) {
                this.secondTab.setVisibility(0);
                return;
            } else {
                this.firstTab.setVisibility(visible);
                return;
            }
        }
        this.firstTab.setVisibility(visible);
    }

    /**
     * Needs the content view to be set already, since every view is looked up by id. setVisible
     * makes the RelativeLayout visible (0) or gone (8). The title uses the same format as
     * setCountText.
     */
    public void initTopBar2(String title, String count, boolean setHighlightTitle, boolean setVisible) {
        this.title = title;
        this.highlightTitle = setHighlightTitle;
        ImageView imgBTBack = (ImageView) findViewById(2131231710);
        this.titleView = (TextView) findViewById(2131231714);
        RelativeLayout setLayout = (RelativeLayout) findViewById(2131231712);
        this.firstTab = (TextView) findViewById(2131231713);
        this.secondTab = (TextView) findViewById(2131231711);
        imgBTBack.setOnClickListener(v -> onBackClick(v));
        String strTitle;
        if (setHighlightTitle) {
            strTitle = title + "（<font color='#FF0000'>" + count + "</font>）";
            this.titleView.setText(Html.fromHtml(strTitle));
        } else {
            strTitle = title + "（" + count + "）";
            this.titleView.setText(strTitle);
        }
        if (setVisible) {
            setLayout.setVisibility(0);
        } else {
            setLayout.setVisibility(8);
        }
        this.firstTab.setOnClickListener(v -> onFirstTabClick(v));
        this.secondTab.setOnClickListener(v -> onSecondTabClick(v));
    }
}
