/*
 * Keeps calendar data for the test host in memory as a ContentProvider, with one list of rows per
 * table keyed by each URI's first path segment. insert copies the given values, gives the row an
 * _id equal to its 1-based position, and returns the URI with that id appended. query and delete
 * filter rows by a single "column=?" selection. update changes nothing and returns 0.
 */
package com.ixvirio.app.classes.settings;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's calendar (CalendarContract's provider), which the test host lacks: calendars, events and reminders
 * kept in memory, one table per first path segment; selections of the form "column=?".
 */
public class HostCalendar extends ContentProvider {
    /**
     * Package-visible, so tests in this package can read the stored rows directly.
     */
    final Map<String, List<ContentValues>> tables = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    private List<ContentValues> table(Uri uri) {
        // For a URI whose path is /events/5 the table is events; the first use of a name creates
        // an empty table.
        return tables.computeIfAbsent(uri.getPathSegments().get(0), k -> new ArrayList<>());
    }

    private static boolean matches(ContentValues row, String selection, String[] args) {
        // Only the first argument is compared. For selection "calendar_id=?" and args {"3"}, a row
        // matches when its calendar_id reads as "3"; a null selection matches every row.
        return selection == null || String.valueOf(args[0]).equals(row.getAsString(selection.replace("=?", "").trim()));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : table(uri)) {
            if (matches(row, selection, args)) {
                // A projected column the row lacks comes out as null.
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        List<ContentValues> rows = table(uri);
        ContentValues row = new ContentValues(values);
        // The _id is the size before adding plus one, so the third row inserted into an empty
        // table gets 3.
        row.put("_id", (long) rows.size() + 1);
        rows.add(row);
        // The appended id is the new size, which equals the row's _id; any query part of the URI
        // is dropped first.
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), rows.size());
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        List<ContentValues> rows = table(uri);
        int before = rows.size();
        rows.removeIf(row -> matches(row, selection, args));
        return before - rows.size();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
