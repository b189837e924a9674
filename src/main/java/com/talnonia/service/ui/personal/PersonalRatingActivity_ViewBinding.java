/*
 * Binds views from an inflated layout to the fields of PersonalRatingActivity and sends clicks on
 * nine views to its single onViewClicked method. unbind undoes all of this. The constructor looks
 * up each required view by id. Each clickable view is also kept in a private field of this class,
 * so unbind can detach its listener later. Every listener is a ButterKnife
 * DebouncingOnClickListener, so rapid repeat taps are filtered out before they reach the activity.
 * unbind may run only once, because the cleared target makes a second call throw.
 */
package com.talnonia.service.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnonia.service.R;

public class PersonalRatingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get assigned; it is set to null in unbind, and that null marks the
   * bindings as already cleared.
   */
  private PersonalRatingActivity target;

  /**
   * This field and the View fields below it each hold a view that was given a click listener, kept
   * only so unbind can remove that listener.
   */
  private View preMonthView;

  private View nextMonthView;

  private View refuseAmountView;

  private View abandonAmountView;

  private View timeoutAmountView;

  private View badAmountView;

  private View complaintAmountView;

  private View dissatisfiedAmountView;

  private View ratingsHistoryView;

  @UiThread
  public PersonalRatingActivity_ViewBinding(final PersonalRatingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView,
    // and the quoted description names the field in that error.
    target.mMonthTitleTv = Utils.findRequiredViewAsType(source, R.id.rating_title_month_tv, "field 'mMonthTitleTv'", TextView.class);
    // For views that are both an activity field and a click target, lookup and cast are split so
    // the same View reference can be cast, stored and given a listener.
    view = Utils.findRequiredView(source, R.id.previous_month_tv, "field 'mPreMonthTv' and method 'onViewClicked'");
    target.mPreMonthTv = Utils.castView(view, R.id.previous_month_tv, "field 'mPreMonthTv'", TextView.class);
    preMonthView = view;
    // All clickable views forward to the one onViewClicked method, so the activity must tell them
    // apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_month_tv, "field 'mNextMonthTv' and method 'onViewClicked'");
    target.mNextMonthTv = Utils.castView(view, R.id.next_month_tv, "field 'mNextMonthTv'", TextView.class);
    nextMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mScoreTv = Utils.findRequiredViewAsType(source, R.id.rating_score_tv, "field 'mScoreTv'", TextView.class);
    target.mOrderSumTv = Utils.findRequiredViewAsType(source, R.id.order_sum_tv, "field 'mOrderSumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_refuse_amount_tv, "field 'mRefuseAmountTv' and method 'onViewClicked'");
    target.mRefuseAmountTv = Utils.castView(view, R.id.order_refuse_amount_tv, "field 'mRefuseAmountTv'", TextView.class);
    refuseAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_abandon_amount_tv, "field 'mAbandonAmountTv' and method 'onViewClicked'");
    target.mAbandonAmountTv = Utils.castView(view, R.id.order_abandon_amount_tv, "field 'mAbandonAmountTv'", TextView.class);
    abandonAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_timeout_amount_tv, "field 'mTimeoutAmountTv' and method 'onViewClicked'");
    target.mTimeoutAmountTv = Utils.castView(view, R.id.order_timeout_amount_tv, "field 'mTimeoutAmountTv'", TextView.class);
    timeoutAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_bad_amount_tv, "field 'mBadAmountTv' and method 'onViewClicked'");
    target.mBadAmountTv = Utils.castView(view, R.id.order_bad_amount_tv, "field 'mBadAmountTv'", TextView.class);
    badAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_complaint_amount_tv, "field 'mComplaintAmountTv' and method 'onViewClicked'");
    target.mComplaintAmountTv = Utils.castView(view, R.id.order_complaint_amount_tv, "field 'mComplaintAmountTv'", TextView.class);
    complaintAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_dissatisfied_amount_tv, "field 'mDissatisfiedAmountTv' and method 'onViewClicked'");
    target.mDissatisfiedAmountTv = Utils.castView(view, R.id.order_dissatisfied_amount_tv, "field 'mDissatisfiedAmountTv'", TextView.class);
    dissatisfiedAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mGoodAmountTv = Utils.findRequiredViewAsType(source, R.id.order_good_amount_tv, "field 'mGoodAmountTv'", TextView.class);
    target.mGoodRateTv = Utils.findRequiredViewAsType(source, R.id.order_good_rate_tv, "field 'mGoodRateTv'", TextView.class);
    // The ratings-history view is only a click target with no activity field, so it is looked up
    // without a cast.
    view = Utils.findRequiredView(source, R.id.tv_ratings_history, "method 'onViewClicked'");
    ratingsHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalRatingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are touched, so any later unbind call fails the null
    // check above.
    this.target = null;

    // Nulling the activity's view fields drops its references into the destroyed view hierarchy.
    target.mMonthTitleTv = null;
    target.mPreMonthTv = null;
    target.mNextMonthTv = null;
    target.mScoreTv = null;
    target.mOrderSumTv = null;
    target.mRefuseAmountTv = null;
    target.mAbandonAmountTv = null;
    target.mTimeoutAmountTv = null;
    target.mBadAmountTv = null;
    target.mComplaintAmountTv = null;
    target.mDissatisfiedAmountTv = null;
    target.mGoodAmountTv = null;
    target.mGoodRateTv = null;

    // Each listener is an anonymous class holding the activity, so removing it stops the views
    // from keeping the activity reachable.
    preMonthView.setOnClickListener(null);
    preMonthView = null;
    nextMonthView.setOnClickListener(null);
    nextMonthView = null;
    refuseAmountView.setOnClickListener(null);
    refuseAmountView = null;
    abandonAmountView.setOnClickListener(null);
    abandonAmountView = null;
    timeoutAmountView.setOnClickListener(null);
    timeoutAmountView = null;
    badAmountView.setOnClickListener(null);
    badAmountView = null;
    complaintAmountView.setOnClickListener(null);
    complaintAmountView = null;
    dissatisfiedAmountView.setOnClickListener(null);
    dissatisfiedAmountView = null;
    ratingsHistoryView.setOnClickListener(null);
    ratingsHistoryView = null;
  }
}
