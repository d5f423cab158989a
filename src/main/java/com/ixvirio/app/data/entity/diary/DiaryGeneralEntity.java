/*
 * Wraps the JSON list array of diary entries for Gson.
 */
package com.ixvirio.app.data.entity.diary;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiaryGeneralEntity {
    @SerializedName("list")
    public List<DiaryEntity> list;
}
