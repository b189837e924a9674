/*
 * Fills SendBackDetailActivity's four annotated TextView fields by looking up their ids in the
 * given root view, and clears them again in unbind. Each lookup uses ButterKnife's required-view
 * helper, which throws if the id is absent or the view has another type; the message names the
 * field. unbind clears the target reference before the fields, so a second call finds it null and
 * throws IllegalStateException.
 */
package com.talnonia.service.ui.personal.reserve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnonia.service.R;

public class SendBackDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set at construction and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private SendBackDetailActivity target;

    @UiThread
    public SendBackDetailActivity_ViewBinding(SendBackDetailActivity target, View source) {
        this.target = target;

        target.mMaterialName = Utils.findRequiredViewAsType(source, R.id.send_back_material_name, "field 'mMaterialName'", TextView.class);
        target.mMaterialPrice = Utils.findRequiredViewAsType(source, R.id.send_back_material_price, "field 'mMaterialPrice'", TextView.class);
        target.mMaterialNum = Utils.findRequiredViewAsType(source, R.id.send_back_num, "field 'mMaterialNum'", TextView.class);
        target.mSendBackReason = Utils.findRequiredViewAsType(source, R.id.send_back_reason, "field 'mSendBackReason'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SendBackDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding no longer holds
        // the activity.
        this.target = null;

        target.mMaterialName = null;
        target.mMaterialPrice = null;
        target.mMaterialNum = null;
        target.mSendBackReason = null;
    }
}
