/*
 * Writes reminder events into the system calendar through CalendarContract. addCalendarEvent finds
 * a calendar id, taking the first calendar found or creating a local one, inserts the event and
 * then a reminder row tied to the new event id. deleteCalendarEvent removes events by exact title.
 * Every step goes through the calendar provider, so the caller needs calendar read and write
 * permission.
 */
package com.ixvirio.app.classes.settings.sign365;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import java.util.TimeZone;

/**
 * 系统日历提醒：在本应用的本地日历账户中添加带提醒的事件，或按标题删除事件。
 */
public class CalendarReminderUtils {
    /**
     * Used as name, account name, display name and owner of the created local calendar.
     */
    private static final String ACCOUNT_NAME = "ixvirio";

    /**
     * Adds an event from startMillis to endMillis that repeats daily for remindDay days (once when
     * remindDay is 0 or less), with a reminder previousMinutes before its start.
     *
     * @return whether the event was written
     */
    public static boolean addCalendarEvent(Context context, String title, String description,
                                           long startMillis, long endMillis, int remindDay, int previousMinutes) {
        long calendarId = obtainCalendarAccount(context);
        // Without a calendar or a title nothing is written.
        if (calendarId < 0 || TextUtils.isEmpty(title)) {
            return false;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.DTSTART, startMillis);
        // The event is placed in the device's current time zone.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        if (remindDay > 0) {
            // A repeating event takes a duration in seconds instead of an end time; a one-hour
            // event gives "P3600S", and an end not after the start gives at least "P1S".
            event.put(CalendarContract.Events.DURATION, "P" + Math.max(1, (endMillis - startMillis) / 1000) + "S");
            // COUNT repeats it once a day for remindDay occurrences, e.g. remindDay 7 gives seven
            // daily events from startMillis.
            event.put(CalendarContract.Events.RRULE, "FREQ=DAILY;COUNT=" + remindDay);
        } else {
            // A single event takes the end time directly.
            event.put(CalendarContract.Events.DTEND, endMillis);
        }
        Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        if (eventUri == null) {
            return false;
        }
        ContentValues reminder = new ContentValues();
        // The reminder is tied to the new event by the id at the end of its URI.
        reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri));
        reminder.put(CalendarContract.Reminders.MINUTES, previousMinutes);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        // If the reminder insert fails, the event stays written but false is returned.
        return context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
    }

    /**
     * Deletes every event with this title.
     *
     * @return whether at least one event was deleted
     */
    public static boolean deleteCalendarEvent(Context context, String title) {
        if (TextUtils.isEmpty(title)) {
            return false;
        }
        // Titles match exactly, in any calendar, so events with the same title from elsewhere are
        // deleted too.
        int rows = context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.TITLE + "=?", new String[]{title});
        return rows > 0;
    }

    /** The id of the first calendar, or of a new local one; -1 when none can be had. */
    private static long obtainCalendarAccount(Context context) {
        ContentResolver resolver = context.getContentResolver();
        // try-with-resources closes the cursor even on the early return.
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // The first row the provider returns is used, with no filter on account.
                return cursor.getLong(0);
            }
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // CALLER_IS_SYNCADAPTER with the account name and type as query parameters makes the
        // insert act as a sync adapter for the local account.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri created = resolver.insert(uri, values);
        // parseId reads the new calendar's id from the last segment of the returned URI.
        return created == null ? -1 : ContentUris.parseId(created);
    }
}
