/*
 * Adds and removes the app's reminder events through the system calendar provider. Adding takes
 * the first calendar row the provider returns, parses the base date, shifts it by the given number
 * of days, inserts the event, and then attaches an alert reminder to the new event's id. Deletion
 * matches on title text rather than on stored ids. A reminder added with a title that lacks the
 * app name is therefore never removed by deleteCalendarEvent.
 */
package com.seldadex.walking.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.seldadex.walking.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Sign-in reminders in the user's first calendar: 10-minute events at 09:00 with an alert at the
 * start. Needs the calendar permissions.
 */
public class CalendarEventUtil {

    /**
     * Only the hour is set on the parsed date. The date-only pattern leaves minutes and seconds at
     * zero, so DTSTART falls at 09:00:00 local time.
     */
    private static final int REMIND_HOUR = 9;

    /** Deletes this app's reminders (titles containing the app name). */
    public static void deleteCalendarEvent(Activity activity) {
        String appName = activity.getString(R.string.app_name);
        // The LIKE pattern "%name%" matches every event in every calendar whose title contains the
        // app name, including events this class did not create.
        activity.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.TITLE + " LIKE ?", new String[]{"%" + appName + "%"});
    }

    /** Adds a reminder afterDays days after date ("yyyy-MM-dd"); nothing without a calendar. */
    public static void addCalendarEventsAfterDays(Activity activity, String title, String description, String date, int afterDays) {
        ContentResolver resolver = activity.getContentResolver();
        long calendarId;
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            // A null cursor or an empty calendar list ends the call with nothing written.
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            // The first row's _ID is used as is; no check is made for which calendar is primary or
            // writable.
            calendarId = cursor.getLong(0);
        }
        Calendar start = Calendar.getInstance();
        try {
            // Text that does not start with the yyyy-MM-dd form makes parse throw, and the method
            // returns without adding anything.
            start.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
        } catch (Exception e) {
            return;
        }
        // Calendar carries month and year overflow: a base of the 31st of a 31-day month with
        // afterDays 1 lands on the 1st of the next month.
        start.add(Calendar.DAY_OF_MONTH, afterDays);
        start.set(Calendar.HOUR_OF_DAY, REMIND_HOUR);
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.DTSTART, start.getTimeInMillis());
        // The end is start plus 600000 ms, which is 10 minutes.
        event.put(CalendarContract.Events.DTEND, start.getTimeInMillis() + 10 * 60 * 1000);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
        // A null URI means the insert failed, so there is no event id to attach a reminder to.
        if (eventUri == null) {
            return;
        }
        ContentValues reminder = new ContentValues();
        // The new event's row id is the last path segment of the returned URI; the reminder row is
        // linked to the event through it.
        reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
        // 0 minutes before the start, so the alert fires at 09:00 itself.
        reminder.put(CalendarContract.Reminders.MINUTES, 0);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
    }
}
