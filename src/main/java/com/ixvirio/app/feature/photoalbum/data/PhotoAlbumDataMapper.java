/*
 * Groups the album's photos into view rows in a single pass, starting a new row whenever a photo's
 * key differs from the previous photo's: year and month for the table, group id for the time axis.
 * Equal keys that are not adjacent end up in separate rows, so the input order decides the
 * grouping. Each row records the index of its first photo in the whole list. Time-axis rows are
 * also tagged with anniversary text computed from their first photo's time.
 */
package com.ixvirio.app.feature.photoalbum.data;

import com.ixvirio.app.domain.PhotoAlbum;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Turns the album's photo list into the rows of its views: previews, months (table view), posted
 * groups (time axis) and the groups of the photo restore page.
 */
public class PhotoAlbumDataMapper {
    /**
     * The number of milliseconds in 24 hours, used to turn the gap between two local midnights
     * into a day count.
     */
    private static final long DAY_MILLIS = 24L * 3600 * 1000;

    public static List<AlbumPreviewData> transform(List<PhotoAlbum> photos) {
        List<AlbumPreviewData> result = new ArrayList<>();
        // A null list gives an empty result instead of an exception; each preview keeps its
        // position in the list.
        if (photos != null) {
            for (int i = 0; i < photos.size(); i++) {
                result.add(new AlbumPreviewData(photos.get(i), i));
            }
        }
        return result;
    }

    /**
     * Consecutive photos of the same month form one row.
     */
    public List<TableAlbumData> transform2Table(List<PhotoAlbum> photos) {
        List<TableAlbumData> result = new ArrayList<>();
        TableAlbumData current = null;
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < photos.size(); i++) {
            PhotoAlbum photo = photos.get(i);
            // A photo without a time is placed at instant 0, so it falls in whatever month that
            // instant has in the device's time zone.
            calendar.setTimeInMillis(photo.getCreatedTs() == null ? 0 : photo.getCreatedTs());
            int year = calendar.get(Calendar.YEAR);
            // Calendar counts months from 0, so adding 1 gives 1 to 12.
            int month = calendar.get(Calendar.MONTH) + 1;
            if (current == null || current.getYear() != year || current.getMonth() != month) {
                current = new TableAlbumData();
                current.setYear(year);
                current.setMonth(month);
                // The row takes the time of its first photo.
                current.setCreatedTs(photo.getCreatedTs());
                current.setOffset(i);
                result.add(current);
            }
            current.getArraylist().add(photo);
        }
        return result;
    }

    /**
     * Consecutive photos of the same group form one row. loveTime is when the couple got together
     * (milliseconds); a group posted a whole number of years, or of hundreds of days, after it
     * gets the anniversary text.
     */
    public List<TimeAlxeAlbumData> transform2TimeAlxe(List<PhotoAlbum> photos, long loveTime) {
        List<TimeAlxeAlbumData> result = new ArrayList<>();
        TimeAlxeAlbumData current = null;
        for (int i = 0; i < photos.size(); i++) {
            PhotoAlbum photo = photos.get(i);
            // sameGroup treats two null ids as equal, so consecutive photos that have no group id
            // merge into one row.
            if (current == null || !sameGroup(current.getGroupId(), photo.getGroupId())) {
                current = new TimeAlxeAlbumData();
                current.setGroupId(photo.getGroupId());
                current.setCreatedTs(photo.getCreatedTs());
                current.setFeeling(photo.getFeeling());
                current.setOffset(i);
                // The anniversary is judged from the group's first photo only.
                current.setAnnnivesary(anniversary(photo.getCreatedTs(), loveTime));
                result.add(current);
            }
            current.getArraylist().add(photo);
        }
        return result;
    }

    public List<LocalPhotoRestoreData> transformToRestoreData(List<PhotoRestoreData.TimelinesBean> timelines) {
        List<LocalPhotoRestoreData> result = new ArrayList<>();
        for (PhotoRestoreData.TimelinesBean timeline : timelines) {
            // Timelines with a null or empty group list are dropped; every other timeline keeps
            // its time and groups as they are.
            if (timeline.getImage_groups() == null || timeline.getImage_groups().isEmpty()) {
                continue;
            }
            LocalPhotoRestoreData data = new LocalPhotoRestoreData();
            data.creatTs = timeline.getCreated_ts();
            data.data = timeline.getImage_groups();
            result.add(data);
        }
        return result;
    }

    private static boolean sameGroup(Long a, Long b) {
        // Compares ids that may be null without unboxing them.
        return a == null ? b == null : a.equals(b);
    }

    private static String anniversary(Long createdTs, long loveTime) {
        // No text is produced when the photo time is missing, the love time is unset (0 or less)
        // or the photo predates it.
        if (createdTs == null || loveTime <= 0 || createdTs < loveTime) {
            return "";
        }
        Calendar love = Calendar.getInstance();
        love.setTimeInMillis(loveTime);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(createdTs);
        // This is a year anniversary only when the month and day match in a later calendar year:
        // the same month and day three years on gives years = 3. Because this check runs first, a
        // day that is also a multiple of 100 days gets the year text.
        int years = day.get(Calendar.YEAR) - love.get(Calendar.YEAR);
        if (years > 0 && day.get(Calendar.MONTH) == love.get(Calendar.MONTH)
                && day.get(Calendar.DAY_OF_MONTH) == love.get(Calendar.DAY_OF_MONTH)) {
            return "在一起" + years + "周年";
        }
        // Both times are cut to local midnight, and half a day is added before dividing so the
        // result rounds to the nearest day. A 23- or 25-hour day therefore still counts as one.
        // Midnights 200 days apart give 200, and 200 % 100 == 0 selects the day text.
        long days = (startOfDay(createdTs) - startOfDay(loveTime) + DAY_MILLIS / 2) / DAY_MILLIS;
        if (days > 0 && days % 100 == 0) {
            return "在一起" + days + "天";
        }
        return "";
    }

    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Clearing the hour, minute, second and millisecond fields gives the start of that day in
        // the device's time zone.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
