/*
 * Tests the monthly rating screen: the current month's grade with its totals, the record list
 * behind an assessment item, the full history, and moving between months. The first test copies a
 * seeded grade and stamps it with this month in yyyy-MM form, because the screen opens on the
 * current month. The second test relies on no such grade existing, so the screen reports no data.
 */
package com.talnonia.service.ui.personal;

import android.widget.ListView;

import com.google.gson.JsonObject;
import com.talnonia.service.R;
import com.talnonia.service.ui.main.PersonalTestBase;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PersonalRatingActivityTest extends PersonalTestBase {

    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void monthlyGradeAndItsRecords() throws Exception {
        // zhangsan's grade for this month, as the platform counted it
        JsonObject grade = backend.store.first("ratingGrades", "id", "1").deepCopy();
        // For example, a run in June 2024 stamps "2024-06", the month the screen opens on.
        grade.addProperty("countdate", new SimpleDateFormat("yyyy-MM").format(new Date()));
        backend.store.add("ratingGrades", grade);

        PersonalRatingActivity rating = openFromPersonal("师傅评分", PersonalRatingActivity.class);
        waitFor(() -> text(rating, R.id.rating_score_tv).equals("95分"));
        assertEquals("结单总数：30", text(rating, R.id.order_sum_tv));
        // Only the label is checked, since the count after it comes from the data.
        assertTrue(text(rating, R.id.order_refuse_amount_tv).startsWith("服务态度数"));

        tapOn(rating, R.id.order_refuse_amount_tv);
        RatingRecordActivity records = opened(rating, RatingRecordActivity.class);
        // The tapped item passes its assessment name to the record screen.
        assertEquals("服务态度", records.getIntent().getStringExtra("assessName"));
        ListView list = (ListView) records.findViewById(R.id.rating_list_iv);
        waitFor(() -> rows(list) == 1);

        tapOn(rating, R.id.tv_ratings_history);
        RatingRecordActivity all = opened(rating, RatingRecordActivity.class);
        // The history button passes "-1" as checkType instead of an assessment item.
        assertEquals("-1", all.getIntent().getStringExtra("checkType"));
    }

    @Test
    public void monthsBeforeButNotAfterThisOne() throws Exception {
        PersonalRatingActivity rating = openFromPersonal("师傅评分", PersonalRatingActivity.class);
        // Without the copied grade, the current month has no assessment data.
        waitStatus("暂无考核数据");
        tapOn(rating, R.id.next_month_tv);
        // From the current month, moving forward is refused with the latest-month message.
        assertEquals("已为最新月份", status());
        String title = text(rating, R.id.rating_title_month_tv);
        tapOn(rating, R.id.previous_month_tv);
        // Only a change of title is checked, not which month it shows, so the test does not depend
        // on the date it runs.
        assertTrue(!title.equals(text(rating, R.id.rating_title_month_tv)));
    }
}
