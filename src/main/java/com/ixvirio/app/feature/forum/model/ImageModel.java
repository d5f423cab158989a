/*
 * Holds an image address with its pixel width and height, and implements Parcelable so it can be
 * passed in a Bundle or Intent, writing and reading the three fields in one fixed order.
 */
package com.ixvirio.app.feature.forum.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image of a forum row: its address and its size in pixels.
 */
public class ImageModel implements Parcelable {
    private String url;
    private int width;
    private int height;

    public ImageModel() {
    }

    /**
     * Reads url, width, height in the same order writeToParcel writes them; changing one order
     * without the other mixes up the fields.
     */
    protected ImageModel(Parcel in) {
        url = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    /**
     * Android looks this static CREATOR up by name to rebuild instances from a Parcel.
     */
    public static final Creator<ImageModel> CREATOR = new Creator<ImageModel>() {
        @Override
        public ImageModel createFromParcel(Parcel in) {
            return new ImageModel(in);
        }

        @Override
        public ImageModel[] newArray(int size) {
            return new ImageModel[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
