// Stands in for Android-PickerView's TimePickerView (package com.bigkoo.pickerview), which the
// registry does not serve. It hands on to Android's DatePickerDialog (when year, month or day is
// picked) and then TimePickerDialog (when hours or minutes are picked), starting from the date
// given to setDate, and delivers the chosen Date to the listener. Fields not picked keep the
// value of that starting date.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar date = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type) {
        this.context = context;
        this.listener = listener;
        this.type = type;
    }

    public void setDate(Calendar date) {
        this.date.setTimeInMillis(date.getTimeInMillis());
    }

    public void show() {
        // Any of year, month or day opens the full date dialog, so a year-only type still lets
        // month and day change, unlike the library's separate wheels.
        if (type[0] || type[1] || type[2]) {
            pickDate();
        } else if (type[3] || type[4]) {
            pickTime();
        } else {
            deliver();
        }
    }

    private void pickDate() {
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                date.set(year, month, dayOfMonth);
                if (type[3] || type[4]) {
                    pickTime();
                } else {
                    deliver();
                }
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void pickTime() {
        new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                date.set(Calendar.HOUR_OF_DAY, hourOfDay);
                date.set(Calendar.MINUTE, minute);
                deliver();
            }
        }, date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), true).show();
    }

    private void deliver() {
        listener.onTimeSelect(date.getTime(), null);
    }
}
