/*
 * Connects OverallSearchActivity's bound fields to views in the source layout and routes clicks to
 * its onViewClicked. The constructor looks up each view by id and casts it into the matching
 * activity field. For the six clickable views it keeps a reference and installs a
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind reverses this: it nulls the
 * activity fields and removes every listener it installed, and may run only once.
 */
package com.talnonia.service.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnonia.service.R;

public class OverallSearchActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private OverallSearchActivity target;

    /**
     * These references are kept only so unbind can remove the listeners after the activity fields
     * are cleared.
     */
    private View startDateView;
    private View endDateView;
    private View clearDateView;
    private View clearInputView;
    private View searchCancelView;
    private View searchSubmitView;

    @UiThread
    public OverallSearchActivity_ViewBinding(final OverallSearchActivity activity, View source) {
        target = activity;
        View view;
        // findRequiredView fails if the id is missing from the layout, and castView fails on a
        // type mismatch. Their description strings name the field and method in that failure.
        view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'mStartDateTv' and method 'onViewClicked'");
        activity.mStartDateTv = Utils.castView(view,R.id.tv_start_date, "field 'mStartDateTv'",TextView.class);
        startDateView = view;
        // Every clickable view forwards to the same onViewClicked, which then switches on the view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'mEndDateTv' and method 'onViewClicked'");
        activity.mEndDateTv = Utils.castView(view,R.id.tv_end_date, "field 'mEndDateTv'",TextView.class);
        endDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear_date, "field 'mClearDateTv' and method 'onViewClicked'");
        activity.mClearDateTv = Utils.castView(view,R.id.tv_clear_date, "field 'mClearDateTv'",TextView.class);
        clearDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear_content, "field 'mClearInputTv' and method 'onViewClicked'");
        activity.mClearInputTv = Utils.castView(view,R.id.tv_clear_content, "field 'mClearInputTv'",TextView.class);
        clearInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mSearchCancelBtn' and method 'onViewClicked'");
        activity.mSearchCancelBtn = Utils.castView(view,R.id.tv_cancel, "field 'mSearchCancelBtn'",TextView.class);
        searchCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mSearchSubmitBtn' and method 'onViewClicked'");
        activity.mSearchSubmitBtn = Utils.castView(view,R.id.tv_confirm, "field 'mSearchSubmitBtn'",TextView.class);
        searchSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // The search box gets no listener, so it is the one bound view with no kept reference.
        activity.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEt'",EditText.class);
    }

    /**
     * CallSuper makes an overriding subclass call this. A second call throws
     * IllegalStateException. Listener removal relies on the view references captured in the
     * constructor, which stay valid after the activity fields are nulled.
     */
    @CallSuper
    @Override
    public void unbind() {
        OverallSearchActivity activity = target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        activity.mStartDateTv = null;
        activity.mEndDateTv = null;
        activity.mClearDateTv = null;
        activity.mClearInputTv = null;
        activity.mSearchCancelBtn = null;
        activity.mSearchSubmitBtn = null;
        activity.mSearchEt = null;

        startDateView.setOnClickListener(null);
        startDateView = null;
        endDateView.setOnClickListener(null);
        endDateView = null;
        clearDateView.setOnClickListener(null);
        clearDateView = null;
        clearInputView.setOnClickListener(null);
        clearInputView = null;
        searchCancelView.setOnClickListener(null);
        searchCancelView = null;
        searchSubmitView.setOnClickListener(null);
        searchSubmitView = null;
    }
}
