/*
 * Gson model of a lyric document: a list of timed lines, each split into timed words, plus an LRC
 * text and a KRC offset. The JSON's snake_case keys are mapped to these fields. hasKrcFormat
 * carries no annotation and starts as false.
 */
package im.zego.lyricview.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZGKTVLyric {

    @SerializedName("krc_format_offset")
    private long krcFormatOffset;

    @SerializedName("lines")
    private List<LyricSingleLineModel> lines;

    @SerializedName("lrc_format")
    private String lrcFormat;

    private boolean hasKrcFormat = false;

    public String getLrcFormat() {
        return lrcFormat;
    }

    public void setLrcFormat(String lrcFormat) {
        this.lrcFormat = lrcFormat;
    }

    public boolean isHasKrcFormat() {
        return hasKrcFormat;
    }

    public void setHasKrcFormat(boolean hasKrcFormat) {
        this.hasKrcFormat = hasKrcFormat;
    }

    public long getKrcFormatOffset() {
        return krcFormatOffset;
    }

    public void setKrcFormatOffset(long krcFormatOffset) {
        this.krcFormatOffset = krcFormatOffset;
    }

    /**
     * Returns the parsed list as it is; it is null when the JSON has no "lines" key, and the class
     * has no setter for it.
     */
    public List<LyricSingleLineModel> getLines() {
        return lines;
    }

    /**
     * One lyric line, with its start time and duration as longs in the units of the JSON, and
     * words splitting content into timed pieces.
     */
    public static class LyricSingleLineModel {
        @SerializedName("begin_time")
        private long beginTime;

        @SerializedName("duration")
        private long duration;

        @SerializedName("words")
        private List<LyricWordsModel> words;

        @SerializedName("content")
        private String content;

        public long getBeginTime() {
            return beginTime;
        }

        public long getDuration() {
            return duration;
        }

        public String getContent() {
            return content;
        }

        public List<LyricWordsModel> getWords() {
            return words;
        }
    }

    /**
     * One timed piece of a line's text; offset and duration stay zero, and word stays null, when
     * the JSON omits them.
     */
    public static class LyricWordsModel {
        @SerializedName("offset")
        private long offset;

        @SerializedName("duration")
        private long duration;

        @SerializedName("word")
        private String word;

        public long getOffset() {
            return offset;
        }

        public long getDuration() {
            return duration;
        }

        public String getWord() {
            return word;
        }

    }
}
