/*
 * Parcelable picker image, so images and their selection can be passed through a Parcel.
 */
package com.ixvirio.app.widget.imagepicker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image of the device's media store as the picker shows it: its id in the scan, its URL, its
 * file path and whether it is selected.
 */
public class ImageEntry implements Parcelable {

    private int id;
    private String url;
    private String fileUrl;
    private boolean selected;

    public ImageEntry(int id, String url, String fileUrl) {
        this.id = id;
        this.url = url;
        this.fileUrl = fileUrl;
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them (an int, two strings, one
     * byte); changing one order without the other garbles every field after it.
     */
    protected ImageEntry(Parcel in) {
        id = in.readInt();
        url = in.readString();
        fileUrl = in.readString();
        // The flag is written as 1 or 0, so any nonzero byte reads back as selected.
        selected = in.readByte() != 0;
    }

    public static final Creator<ImageEntry> CREATOR = new Creator<ImageEntry>() {
        @Override
        public ImageEntry createFromParcel(Parcel in) {
            return new ImageEntry(in);
        }

        @Override
        public ImageEntry[] newArray(int size) {
            return new ImageEntry[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Selection is the only field that can change after construction; the public constructor
     * leaves it false.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        // 0 says the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(url);
        dest.writeString(fileUrl);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
