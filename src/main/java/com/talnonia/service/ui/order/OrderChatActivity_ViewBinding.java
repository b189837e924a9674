/*
 * Binds OrderChatActivity's views and send click. The constructor looks up the three annotated
 * views in source, and a missing view or one of the wrong type fails with the quoted field
 * description. Clicks on the send view go to onViewClicked through a DebouncingOnClickListener.
 * unbind nulls the fields, removes the listener and may run only once.
 */
package com.talnonia.service.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnonia.service.R;

public class OrderChatActivity_ViewBinding implements Unbinder {
  private OrderChatActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View sendTvView;

  @UiThread
  public OrderChatActivity_ViewBinding(final OrderChatActivity target, View source) {
    this.target = target;

    View view;
    target.mChatRv = Utils.findRequiredViewAsType(source, R.id.chat_rv, "field 'mChatRv'", RecyclerView.class);
    target.mChatEt = Utils.findRequiredViewAsType(source, R.id.chat_et, "field 'mChatEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.chat_send_tv, "field 'mChatSendTv' and method 'onViewClicked'");
    target.mChatSendTv = Utils.castView(view, R.id.chat_send_tv, "field 'mChatSendTv'", TextView.class);
    sendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderChatActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChatRv = null;
    target.mChatEt = null;
    target.mChatSendTv = null;

    sendTvView.setOnClickListener(null);
    sendTvView = null;
  }
}
