/*
 * Binds notice titles and modify times. Each notice is marked read or unread by looking in a local
 * greenDAO Notice table for a record that matches both the notice id and the current user id. The
 * result is also written back into the NoticeList item through setState, so an item carries its
 * read state once its row has been bound.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.greendao.entity.Notice;
import com.talnonia.service.greendao.gen.NoticeDao;
import com.talnonia.service.model.NoticeList;
import com.talnonia.service.utils.GreenDaoManager;

import java.util.List;

public class NoticeListAdapter extends BaseListAdapter<NoticeList> {
    private Context context;
    private NoticeDao noticeDao;
    /**
     * Set through setUserId; bindView filters stored notices by this value, so it must be set
     * before rows are bound.
     */
    private String userId;

    public NoticeListAdapter(Context context, List<NoticeList> list, int resId) {
        super(context, list, resId);

        this.context = context;
        noticeDao = GreenDaoManager.getInstance().getDaoSession().getNoticeDao();
    }

    @Override
    protected void bindView(ViewHolder helper, NoticeList noticeList, int position) {
        TextView title = (TextView) helper.findViewById(R.id.notice_title);
        TextView time = (TextView) helper.findViewById(R.id.time);
        TextView state = (TextView) helper.findViewById(R.id.state);

        title.setText(noticeList.getTitle());
        time.setText(noticeList.getModifytime());

        // Runs one database query for every row that is bound.
        List<Notice>  temps = noticeDao.queryBuilder()
                .where(NoticeDao.Properties.NoticeId.eq(noticeList.getId()),
                        NoticeDao.Properties.UserId.eq(userId))
                .build()
                .list();
        // A notice counts as read only when the first matching record has flag 1. No match, or any
        // other flag, gives the unread text, colour c_ff9500 and state 0.
        if (null != temps && temps.size() > 0 && temps.get(0).getFlag() == 1) {
            state.setTextColor(ContextCompat.getColor(context, R.color.c_00d900));
            state.setText("已读");
            noticeList.setState(1);
        } else {
            state.setTextColor(ContextCompat.getColor(context, R.color.c_ff9500));
            state.setText("未读");
            noticeList.setState(0);
        }
    }

    public void setUserId(String customerId) {
        this.userId = customerId;
    }
}
