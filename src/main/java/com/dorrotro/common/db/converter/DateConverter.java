/*
 * Room type converters that map Date to epoch milliseconds and back, with null passing through
 * unchanged in both directions.
 */
package com.dorrotro.common.db.converter;

import androidx.room.TypeConverter;

import java.util.Date;

public class DateConverter {
    @TypeConverter
    public static Date toDate(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
