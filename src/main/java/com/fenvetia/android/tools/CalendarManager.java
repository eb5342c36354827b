/*
 * Single shared helper that shows system date and time pickers and reports the user's choice
 * through small listener interfaces. Each date variant first builds its starting Calendar (now,
 * tomorrow, given fields, or a millisecond string), seeds the dialog from it, and on confirmation
 * writes the chosen year, month and day back into that same Calendar before handing it to the
 * listener. Hour, minute and second in that Calendar keep their starting values. The time picker
 * only reports hour and minute and changes no Calendar.
 */
package com.fenvetia.android.tools;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;

public class CalendarManager {

    private CalendarManager() {
    }

    public static final CalendarManager getInstance() {
        return IntanceHolder.INSTANCE;
    }

    /**
     * Loaded on the first getInstance call, so the single instance is created lazily.
     */
    private static class IntanceHolder {
        private static final CalendarManager INSTANCE = new CalendarManager();
    }

    /**
     * Receives the very Calendar instance the dialog was seeded from, now holding the chosen date.
     */
    public interface OnSelectCalendarListener {
        void onSelectCalendar(Calendar calendar);
    }

    public interface OnSelectTimerListener {
        void onSelectTimer(int hourOfDay, int minute);
    }

    public void showDateDialog(Context context, final OnSelectCalendarListener listener) {
        // Seeds the picker with the current date and time.
        showDateDialog(context, listener, Calendar.getInstance());
    }

    public void showDateDialog(Context context, final OnSelectCalendarListener listener,
                               final Calendar calendar) {
        // Calendar.MONTH is zero-based, as is the DatePickerDialog month, so the value passes
        // through with no adjustment.
        int mYear = calendar.get(Calendar.YEAR);
        int mMonthOfYear = calendar.get(Calendar.MONTH);
        int mDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // This mutates the caller's own Calendar, so a caller holding that
                        // reference sees the new date even without a listener.
                        calendar.set(year, monthOfYear, dayOfMonth);
                        if (listener != null) {
                            listener.onSelectCalendar(calendar);
                        }
                    }
                }, mYear, mMonthOfYear, mDayOfMonth);
        dialog.show();
    }

    public void showTomorrowDateDialog(Context context, final OnSelectCalendarListener listener) {
        final Calendar calendar = Calendar.getInstance();
        // add rolls across month and year ends, so the last day of December becomes the first of
        // January of the next year.
        calendar.add(Calendar.DAY_OF_MONTH, 1);//1天后
        int mYear = calendar.get(Calendar.YEAR);
        int mMonthOfYear = calendar.get(Calendar.MONTH);
        int mDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        calendar.set(year, monthOfYear, dayOfMonth);
                        if (listener != null) {
                            listener.onSelectCalendar(calendar);
                        }
                    }
                }, mYear, mMonthOfYear, mDayOfMonth);
        dialog.show();
    }

    public void showDateDialog(Context context, int year, int month, int day, final OnSelectCalendarListener listener) {
        final Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so month 12 becomes January of the following year and
        // day 0 becomes the last day of the previous month; reading the fields back gives the
        // normalised date the dialog shows.
        calendar.set(year, month, day);

        int mYear = calendar.get(Calendar.YEAR);
        int mMonthOfYear = calendar.get(Calendar.MONTH);
        int mDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        calendar.set(year, monthOfYear, dayOfMonth);
                        if (listener != null) {
                            listener.onSelectCalendar(calendar);
                        }
                    }
                }, mYear, mMonthOfYear, mDayOfMonth);
        dialog.show();
    }

    public void showDateDialog(Context context, String millisSeconds, final OnSelectCalendarListener listener) {
        final Calendar calendar = Calendar.getInstance();
        // Only non-empty all-digit strings are used; "-5" or "1.5" falls back to now, and a digit
        // string too large for a long makes parseLong throw.
        if (!TextUtils.isEmpty(millisSeconds) && TextUtils.isDigitsOnly(millisSeconds)) {
            calendar.setTimeInMillis(Long.parseLong(millisSeconds));
        }

        int mYear = calendar.get(Calendar.YEAR);
        int mMonthOfYear = calendar.get(Calendar.MONTH);
        int mDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        calendar.set(year, monthOfYear, dayOfMonth);
                        if (listener != null) {
                            listener.onSelectCalendar(calendar);
                        }
                    }
                }, mYear, mMonthOfYear, mDayOfMonth);
        dialog.show();
    }


    /**
     * The boolean flag selects the 24-hour picker; the given Calendar only supplies the starting
     * hour and minute and is not updated.
     */
    public void showTimeDialog(Context context, final Calendar calendar, final OnSelectTimerListener listener) {
        int mHourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int mMinute = calendar.get(Calendar.MINUTE);
        TimePickerDialog dialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                if (listener != null) {
                    listener.onSelectTimer(hourOfDay, minute);
                }
            }
        }, mHourOfDay, mMinute, true);
        dialog.show();
    }

}
