/*
 * Shows a message list with two row layouts, text and image, chosen by each message's type.
 * getItemViewType maps the type string to a view type, and getViewTypeCount declares two recycle
 * pools. getView then fills the holder that matches the type. The list can be appended to or
 * replaced, and each change is followed by notifyDataSetChanged. Delete and image taps go to a
 * MessageActionListener with the row position. The delete view appears only on messages whose
 * person id equals the id given at construction.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talnonia.service.R;
import com.talnonia.service.model.MessageInfo;
import com.talnonia.service.utils.ImageLoad;
import com.talnonia.service.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the caller's list when one is given, so appendMessages and replaceMessages change that
     * same list. A null argument starts an empty list instead.
     */
    private List<MessageInfo> messages;
    private MessageActionListener listener;
    /**
     * equals is called on this value against each message's person id, and the result decides
     * which rows show a delete view.
     */
    private String currentPersonId;                                                 //记录当前登陆的人员id

    public MessageListAdapter(Context context, List<MessageInfo> datas, String currentPersonId) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        if (datas != null) {
            messages = datas;
        } else {
            messages = new ArrayList<>();
        }

        this.currentPersonId = currentPersonId;
    }

    /**
     * Text and image deletes go through separate helpers, but both report onDelete with the row
     * position. The clicked view is not passed on.
     */
    private void dispatchTextDelete(int position, View view) {
        if (listener != null) {
            listener.onDelete(position);
        }
    }

    private void dispatchImageDelete(int position, View view) {
        if (listener != null) {
            listener.onDelete(position);
        }
    }

    /**
     * A null argument is ignored. Otherwise the new messages go after the existing ones and the
     * list is redrawn.
     */
    public void appendMessages(List<MessageInfo> datas) {
        if (datas != null) {
            messages.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * The list is cleared before adding, so it ends up holding only the new messages. A null
     * argument leaves the current list untouched.
     */
    public void replaceMessages(List<MessageInfo> datas) {
        if (datas != null) {
            messages.clear();
            messages.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public void setActionListener(MessageActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return messages != null ? messages.size() : 0;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two layouts getView handles, 0 for text and 1 for image. ListView keeps a
        // separate recycle pool for each type, so a recycled view's tag is cast to the right
        // holder.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        String typeStr = getItem(position).getMessagetype();
        // An empty type counts as a text row (0). Otherwise the string is parsed, so "1" selects
        // the image row.
        if (StringUtil.isEmpty(typeStr)) {
            return 0;
        }
        return Integer.valueOf(typeStr);
    }

    @Override
    public MessageInfo getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than message identity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                TextMessageViewHolder holder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_message_text, parent, false);
                    holder = new TextMessageViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (TextMessageViewHolder) convertView.getTag();
                }

                String avatar = getItem(position).getMessagepersonimg();
                // Without an avatar URL the bundled placeholder is loaded, so a recycled row never
                // keeps another sender's avatar.
                if (!StringUtil.isEmpty(avatar)) {
                    ImageLoad.loadURL(holder.avatarView, avatar);
                } else {
                    ImageLoad.loadRes(holder.avatarView, R.mipmap.test_avaror);
                }

                // Shows the two name fields joined by a hyphen, as "<persontname>-<person>".
                String name = getItem(position).getMessagepersontname() + "-" + getItem(position).getMessageperson();
                holder.nameView.setText(name);
                holder.contentView.setText(getItem(position).getMessageword());
                holder.timeView.setText(getItem(position).getCreatedate());

                //判断是否显示删除按钮
                if (currentPersonId.equals(getItem(position).getMessagepersonid())) {
                    holder.deleteView.setVisibility(View.VISIBLE);
                } else {
                    holder.deleteView.setVisibility(View.GONE);
                }

                // The lambda captures this bind's position and is re-registered on every bind, so
                // a recycled row reports its current position.
                holder.deleteView.setOnClickListener(v -> dispatchTextDelete(position, v));
                break;
            case 1:
                ImageMessageViewHolder holder1;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_message_image, parent, false);
                    holder1 = new ImageMessageViewHolder(convertView);
                    convertView.setTag(holder1);
                } else {
                    holder1 = (ImageMessageViewHolder) convertView.getTag();
                }
                String avatar1 = getItem(position).getMessagepersonimg();
                if (!StringUtil.isEmpty(avatar1)) {
                    ImageLoad.loadURL(holder1.avatarView, avatar1);
                } else {
                    ImageLoad.loadRes(holder1.avatarView, R.mipmap.test_avaror);
                }

                String name1 = getItem(position).getMessagepersontname() + "-" + getItem(position).getMessageperson();
                holder1.nameView.setText(name1);
                String images = getItem(position).getMessageimg();
                // Image URLs arrive as one comma-separated string. Only the first URL is shown,
                // and the count view shows how many pieces the split produced: "a,b,c" gives 3.
                String[] urls = images.split(",");
                if (urls.length > 0) {
                    ImageLoad.loadURL(holder1.imageView, urls[0]);
                }
                holder1.countView.setText(urls.length + "");
                holder1.timeView.setText(getItem(position).getCreatedate());

                holder1.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onImageClick(position);
                        }
                    }
                });

                //判断是否显示删除按钮
                if (currentPersonId.equals(getItem(position).getMessagepersonid())) {
                    holder1.deleteView.setVisibility(View.VISIBLE);
                } else {
                    holder1.deleteView.setVisibility(View.GONE);
                }

                holder1.deleteView.setOnClickListener(v -> dispatchImageDelete(position, v));

                break;
        }
        return convertView;
    }

    /**************************************文字消息项*********************************************/
    public static class TextMessageViewHolder {
        SimpleDraweeView avatarView;
        TextView nameView;
        TextView contentView;
        TextView timeView;
        TextView deleteView;

        /**
         * Looks up the text row's views once at inflation. getView then reuses them from the row's
         * tag.
         */
        public TextMessageViewHolder(View convertView) {
            avatarView = convertView.findViewById(R.id.item_message_text_avatar);
            nameView = convertView.findViewById(R.id.item_message_text_name);
            contentView = convertView.findViewById(R.id.item_message_text_content);
            timeView = convertView.findViewById(R.id.item_message_text_time);
            deleteView = convertView.findViewById(R.id.item_message_text_delete);
        }
    }

    /**************************************图片消息项*********************************************/
    public static class ImageMessageViewHolder {
        SimpleDraweeView avatarView;
        TextView nameView;
        TextView deleteView;
        SimpleDraweeView imageView;
        TextView countView;
        TextView timeView;

        public ImageMessageViewHolder(View convertView) {
            avatarView = convertView.findViewById(R.id.item_message_image_avatar);
            nameView = convertView.findViewById(R.id.item_message_image_name);
            imageView = convertView.findViewById(R.id.item_message_image_image);
            countView = convertView.findViewById(R.id.item_message_image_count);
            timeView = convertView.findViewById(R.id.item_message_image_time);
            deleteView = convertView.findViewById(R.id.item_message_image_delete);
        }
    }


    public interface MessageActionListener {
        public void onImageClick(int position);

        public void onDelete(int position);
    }
}
