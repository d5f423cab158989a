/*
 * Maps one row of the log table that LogDatabase creates; these field types decide the column
 * shapes checked when the database opens.
 */
package com.dorrotro.common.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One encrypted log line; an id of 0 lets SQLite assign the key.
 */
@Entity(tableName = "log")
public class LogData {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private long id;
    /**
     * The primitive timestamp and level become NOT NULL columns and message a nullable TEXT one;
     * changing a name or type here must be matched in LogDatabase_Impl's create and validate
     * statements, or opening fails.
     */
    @ColumnInfo(name = "timestamp")
    private long timestamp;
    @ColumnInfo(name = "level")
    private int level;
    @ColumnInfo(name = "message")
    private String message;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
