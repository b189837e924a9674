/*
 * Fills the thirteen view fields of a chat row holder from a source view and clears them again.
 * The constructor looks up each field's view by its resource id through
 * Utils.findRequiredViewAsType, which fails when a required view is absent or of another type.
 * unbind nulls the stored holder first and then every field, so the pair must run in order: bind
 * once, unbind once.
 */
package com.talnonia.service.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talnonia.service.R;

public class ChatAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which marks this binding as already cleared.
   */
  private ChatAdapter.ViewHolder target;

  @UiThread
  public ChatAdapter$ViewHolder_ViewBinding(ChatAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted description is what ButterKnife puts in its error message when the view with this
    // id cannot be found or cast.
    target.receiveChatHeadImg = Utils.findRequiredViewAsType(source, R.id.receiveChatHeadImg, "field 'receiveChatHeadImg'", SimpleDraweeView.class);
    target.receiveChatUserName = Utils.findRequiredViewAsType(source, R.id.receiveChatUserName, "field 'receiveChatUserName'", TextView.class);
    target.receiveChatImg = Utils.findRequiredViewAsType(source, R.id.receiveChatImg, "field 'receiveChatImg'", SimpleDraweeView.class);
    target.receiveChatImgNumber = Utils.findRequiredViewAsType(source, R.id.receiveChatImgNumber, "field 'receiveChatImgNumber'", TextView.class);
    target.receiveChatContent = Utils.findRequiredViewAsType(source, R.id.receiveChatContent, "field 'receiveChatContent'", TextView.class);
    target.receiveChatTime = Utils.findRequiredViewAsType(source, R.id.receiveChatTime, "field 'receiveChatTime'", TextView.class);
    target.receiveContainer = Utils.findRequiredViewAsType(source, R.id.receiveContainer, "field 'receiveContainer'", RelativeLayout.class);
    target.sendChatHeadImg = Utils.findRequiredViewAsType(source, R.id.sendChatHeadImg, "field 'sendChatHeadImg'", SimpleDraweeView.class);
    target.sendChatImg = Utils.findRequiredViewAsType(source, R.id.sendChatImg, "field 'sendChatImg'", SimpleDraweeView.class);
    target.sendChatImgNumber = Utils.findRequiredViewAsType(source, R.id.sendChatImgNumber, "field 'sendChatImgNumber'", TextView.class);
    target.sendChatContent = Utils.findRequiredViewAsType(source, R.id.sendChatContent, "field 'sendChatContent'", TextView.class);
    target.sendChatTime = Utils.findRequiredViewAsType(source, R.id.sendChatTime, "field 'sendChatTime'", TextView.class);
    target.mSendContainer = Utils.findRequiredViewAsType(source, R.id.mSendContainer, "field 'mSendContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws IllegalStateException rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references means the holder no longer keeps its views reachable through
    // these fields.
    target.receiveChatHeadImg = null;
    target.receiveChatUserName = null;
    target.receiveChatImg = null;
    target.receiveChatImgNumber = null;
    target.receiveChatContent = null;
    target.receiveChatTime = null;
    target.receiveContainer = null;
    target.sendChatHeadImg = null;
    target.sendChatImg = null;
    target.sendChatImgNumber = null;
    target.sendChatContent = null;
    target.sendChatTime = null;
    target.mSendContainer = null;
  }
}
