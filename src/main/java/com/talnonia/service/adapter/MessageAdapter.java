/*
 * Shows a list of MessageInfoResultType entries, each with its creation date and content, and for
 * most types a status block with status text and a number. It recycles row views through a tagged
 * holder so that the child views are looked up once per inflated row. The adapter reads the list
 * it was given directly, so changes made to that list show after a data-set change notification.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.model.MessageInfoResultType;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this empty list with the caller's list, which must not be null or
     * getCount throws.
     */
    private List<MessageInfoResultType> messages = new ArrayList<>();

    public MessageAdapter(Context context, List<MessageInfoResultType> messageInfos) {
        this.context = context;
        this.inflater = BaseApplication.getInflater();
        this.messages = messageInfos;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object or stable id is exposed; callers must map positions to the list
        // themselves.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The first time a row is drawn, it is inflated and its child views are stored in a holder
        // kept as the view's tag. Later binds of a recycled view read that holder back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_message, null);
            holder = new ViewHolder();
            holder.createDateView = (TextView) convertView.findViewById(R.id.txt_createtime);
            holder.contentView = (TextView) convertView.findViewById(R.id.txt_message_content);
            holder.statusLayout = (LinearLayout) convertView.findViewById(R.id.layout_status);
            holder.statusView = (TextView) convertView.findViewById(R.id.txt_status);
            holder.numberView = (TextView) convertView.findViewById(R.id.txt_number);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MessageInfoResultType msg = messages.get(position);
        // The type must not be null, or equals throws. Type "0" hides the status block. Any other
        // type shows it and refills the status and number, so a recycled row never keeps stale
        // values there.
        if(msg.getType().equals("0")){
            holder.statusLayout.setVisibility(View.GONE);
        }else {
            holder.statusLayout.setVisibility(View.VISIBLE);
            holder.statusView.setText(msg.getStatus());
            holder.numberView.setText(msg.getNumber());
        }
        holder.createDateView.setText(msg.getCreateDate());
        holder.contentView.setText(msg.getContent());


        return convertView;
    }

    class ViewHolder {
        TextView createDateView;
        TextView contentView;
        LinearLayout statusLayout;
        TextView statusView;
        TextView numberView;
    }
}
