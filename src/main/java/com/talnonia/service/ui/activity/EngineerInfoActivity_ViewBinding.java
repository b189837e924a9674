/*
 * Fills EngineerInfoActivity's four annotated view fields from a source view and connects the jump
 * label's taps to onViewClicked. Every lookup requires its id to be present in the source, and a
 * missing id fails with the quoted field description. One unbind() call pairs with the
 * constructor; a second call throws.
 */
package com.talnonia.service.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talnonia.service.R;

/**
 * Binds EngineerInfoActivity's four views and routes taps on the jump text to onViewClicked; unbind()
 * undoes all of it.
 */
public class EngineerInfoActivity_ViewBinding implements Unbinder {
    /**
     * unbind() sets this to null and checks for that null to reject a second call.
     */
    private EngineerInfoActivity target;

    private View jumpView;

    @UiThread
    public EngineerInfoActivity_ViewBinding(final EngineerInfoActivity target, View source) {
        this.target = target;

        View view;
        // The jump view is looked up once and used both for the field and for the click listener.
        view = Utils.findRequiredView(source, R.id.engineer_jump_tv, "field 'mEngineerJumpTv' and method 'onViewClicked'");
        target.mEngineerJumpTv = Utils.castView(view, R.id.engineer_jump_tv, "field 'mEngineerJumpTv'", TextView.class);
        // Kept so unbind() can later remove the click listener.
        jumpView = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being debounced, so a double tap enters onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // The remaining views are only assigned to fields and get no listeners.
        target.mEngineerHeadImg = Utils.findRequiredViewAsType(source, R.id.engineer_head_img, "field 'mEngineerHeadImg'", SimpleDraweeView.class);
        target.mEngineerNameTv = Utils.findRequiredViewAsType(source, R.id.engineer_name_tv, "field 'mEngineerNameTv'", TextView.class);
        target.mEngineerGradeTv = Utils.findRequiredViewAsType(source, R.id.engineer_grade_tv, "field 'mEngineerGradeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EngineerInfoActivity target = this.target;
        // A second unbind() call fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the activity from holding on to its views after unbinding.
        target.mEngineerJumpTv = null;
        target.mEngineerHeadImg = null;
        target.mEngineerNameTv = null;
        target.mEngineerGradeTv = null;

        // Removing the listener drops the anonymous listener's reference to target.
        jumpView.setOnClickListener(null);
        jumpView = null;
    }
}
