/*
 * Shows a chat conversation in a RecyclerView, each row a sent or a received text or image
 * message. The adapter reads messages by position from one list, and addMessage and addMessages
 * append to that list. Every row inflates one shared layout that holds both a send half and a
 * receive half. onBindViewHolder picks text or image from the message type and sent or received by
 * comparing the sender id with currentUserId. setMessageLayout then shows the matching half and
 * hides the other.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talnonia.service.R;
import com.talnonia.service.model.MessageInfo;
import com.talnonia.service.utils.ImageLoad;
import com.talnonia.service.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {
  private Context context;
  /**
   * Kept by reference, not copied, so appends here also change the caller's list; a null argument
   * becomes a new empty list.
   */
  private List<MessageInfo> messages;
  /**
   * Compared with each message's sender id to decide whether a row is drawn on the send side; must
   * not be null once rows are bound.
   */
  private String currentUserId;

  public ChatAdapter(Context context, List<MessageInfo> messages, String currentUserId) {
    this.context = context;
    this.currentUserId = currentUserId;
    if (messages != null) {
      this.messages = messages;
    } else {
      this.messages = new ArrayList<>();
    }
  }

  public void addMessages(List<MessageInfo> infos) {
    // An empty list passes this check but adds nothing and sends no notification.
    if (null != infos) {
      messages.addAll(infos);
      // Adding more than one message refreshes the whole list; one message is inserted at the end.
      if (infos.size() > 1) {
        notifyDataSetChanged();
      } else if (infos.size() == 1) {
        // After addAll the single new message is the last entry, so its index is getItemCount() -
        // 1.
        notifyItemInserted(getItemCount() - 1);
      }
    }
  }

  public void addMessage(MessageInfo info) {
    if (null != info) {
      messages.add(info);
      notifyItemInserted(getItemCount() - 1);
    }
  }

  public MessageInfo getMessage(int position) {
    return messages.get(position);
  }

  @Override public int getItemViewType(int position) {
    // An empty type string counts as text (0); any other value is parsed as an integer, so a
    // non-numeric string throws NumberFormatException.
    String type = getMessage(position).getMessagetype();
    if (StringUtil.isEmpty(type)) {
      return 0;
    } else {
      return Integer.valueOf(type);
    }
  }

  /**
   * Layout codes 0 and 1 are sent text and image, 2 and 3 are received text and image. Each case
   * sets both containers and the three inner views, so a recycled holder keeps no visibility from
   * the row it showed before.
   */
  private void setMessageLayout(ViewHolder viewHolder, int type) {
    switch (type) {
      case 0:
        // 发送文字消息
        viewHolder.receiveContainer.setVisibility(View.GONE);
        viewHolder.mSendContainer.setVisibility(View.VISIBLE);

        viewHolder.sendChatImg.setVisibility(View.GONE);
        viewHolder.sendChatImgNumber.setVisibility(View.GONE);
        viewHolder.sendChatContent.setVisibility(View.VISIBLE);
        break;
      case 1:
        // 发送图片
        viewHolder.receiveContainer.setVisibility(View.GONE);
        viewHolder.mSendContainer.setVisibility(View.VISIBLE);
        viewHolder.sendChatImg.setVisibility(View.VISIBLE);
        viewHolder.sendChatImgNumber.setVisibility(View.VISIBLE);
        viewHolder.sendChatContent.setVisibility(View.GONE);

        break;
      case 2:
        // 接收文字消息
        viewHolder.receiveContainer.setVisibility(View.VISIBLE);
        viewHolder.mSendContainer.setVisibility(View.GONE);

        viewHolder.receiveChatImg.setVisibility(View.GONE);
        viewHolder.receiveChatImgNumber.setVisibility(View.GONE);
        viewHolder.receiveChatContent.setVisibility(View.VISIBLE);

        break;
      case 3:
        // 接收图片消息
        viewHolder.receiveContainer.setVisibility(View.VISIBLE);
        viewHolder.mSendContainer.setVisibility(View.GONE);
        viewHolder.receiveChatImg.setVisibility(View.VISIBLE);
        viewHolder.receiveChatImgNumber.setVisibility(View.VISIBLE);

        viewHolder.receiveChatContent.setVisibility(View.GONE);
        break;
    }
  }

  /**
   * Loads the head image URL when it is present, otherwise loads the fixed resource id into the
   * same view.
   */
  private void loadHeadImage(SimpleDraweeView draweeView, String headUrl) {
    if (!StringUtil.isEmpty(headUrl)) {
      ImageLoad.loadURL(draweeView, headUrl);
    } else {
      ImageLoad.loadRes(draweeView, 2131165367);
    }
  }

  @Override public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
    int type = getItemViewType(position);
    String headUrl = getMessage(position).getMessagepersonimg();
    // Types other than 0 and 1 match no case, so only the time set below the switch is filled for
    // them.
    switch (type) {
      case 0:
        //文字类型
        if (currentUserId.equals(getMessage(position).getMessagepersonid())) {
          // 自己发送
          setMessageLayout(viewHolder, 0);
          loadHeadImage(viewHolder.sendChatHeadImg,headUrl);

          viewHolder.sendChatContent.setText(getMessage(position).getMessageword());
        } else {
          //收到消息
          setMessageLayout(viewHolder, 2);
          loadHeadImage(viewHolder.receiveChatHeadImg,headUrl);

          viewHolder.receiveChatContent.setText(getMessage(position).getMessageword());
          // Received rows label the sender as two fields joined by a dash, e.g. "A" and "B" give
          // "A-B".
          String userName = getMessage(position).getMessagepersontname() + "-" + getMessage(position).getMessageperson();
          viewHolder.receiveChatUserName.setText(userName);
        }
        break;
      case 1:
        //图片类型
        String art = getMessage(position).getMessageimg();
        // Image messages carry a comma-separated list: "a.jpg,b.jpg" gives two entries, so the
        // first is loaded and the count shows "2".
        String[] messageImgs = art.split(",");
        if (currentUserId.equals(getMessage(position).getMessagepersonid())) {
          setMessageLayout(viewHolder, 1);
          loadHeadImage(viewHolder.sendChatHeadImg,headUrl);

          if (messageImgs.length > 0) {
            ImageLoad.loadURL(viewHolder.sendChatImg, messageImgs[0]);
          }
          viewHolder.sendChatImgNumber.setText(messageImgs.length + "");
        } else {
          setMessageLayout(viewHolder, 3);
          loadHeadImage(viewHolder.receiveChatHeadImg,headUrl);

          if (messageImgs.length > 0) {
            ImageLoad.loadURL(viewHolder.receiveChatImg, messageImgs[0]);
          }
          viewHolder.receiveChatImgNumber.setText(messageImgs.length + "");
          String userName = getMessage(position).getMessagepersontname() + "-" + getMessage(position).getMessageperson();
          viewHolder.receiveChatUserName.setText(userName);
        }
        break;
    }
    // The creation time goes into the send-side time view for every row, whichever half is
    // visible.
    viewHolder.sendChatTime.setText(getMessage(position).getCreatedate());
  }

  @NonNull @Override public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Every view type inflates the same layout id, so viewType is not used here; the visible half
    // is chosen later at bind time.
    View view = LayoutInflater.from(parent.getContext()).inflate(2131427602, parent, false);
    ViewHolder viewHolder = new ViewHolder(view);
    return viewHolder;
  }

  @Override public int getItemCount() {
    return null == messages ? 0 : messages.size();
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.receiveChatHeadImg) SimpleDraweeView receiveChatHeadImg;
    @BindView(R.id.receiveChatUserName) TextView receiveChatUserName;
    @BindView(R.id.receiveChatImg) SimpleDraweeView receiveChatImg;
    @BindView(R.id.receiveChatImgNumber) TextView receiveChatImgNumber;
    @BindView(R.id.receiveChatContent) TextView receiveChatContent;
    @BindView(R.id.receiveChatTime) TextView receiveChatTime;
    @BindView(R.id.receiveContainer) RelativeLayout receiveContainer;

    @BindView(R.id.sendChatHeadImg) SimpleDraweeView sendChatHeadImg;
    @BindView(R.id.sendChatImg) SimpleDraweeView sendChatImg;
    @BindView(R.id.sendChatImgNumber) TextView sendChatImgNumber;
    @BindView(R.id.sendChatContent) TextView sendChatContent;
    @BindView(R.id.sendChatTime) TextView sendChatTime;
    @BindView(R.id.mSendContainer) RelativeLayout mSendContainer;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      // ButterKnife.bind finds the ChatAdapter$ViewHolder_ViewBinding class by name and runs its
      // constructor, which fills the annotated fields above.
      ButterKnife.bind(this, itemView);
    }
  }

}
