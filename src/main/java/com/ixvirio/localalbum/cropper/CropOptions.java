/*
 * Describes one crop job, meaning the source and destination images, a compress quality, the
 * largest result size and three colours, and lets it travel inside a Parcel. Callers set it up
 * through newBuilder(), chain the setters and call build(). The object can also be rebuilt from a
 * Parcel through CREATOR. writeToParcel and the Parcel constructor must read and write the same
 * fields in the same order.
 */
package com.ixvirio.localalbum.cropper;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * What CropHelper crops and how: the source and destination images, the JPEG quality, the largest
 * result size and the colours of the crop screen's bars. A PickPhotoStation can carry it.
 */
public class CropOptions implements Parcelable {

    private Uri source;
    private Uri destination;
    private int compressQuality;
    private int maxSizeX;
    private int maxSizeY;
    private int toolbarColor;
    private int statusBarColor;
    private int toolbarWidgetColor;

    /**
     * Copies every field from the builder. Any value the builder never set stays at its default, 0
     * or null.
     */
    private CropOptions(Builder builder) {
        source = builder.source;
        destination = builder.destination;
        compressQuality = builder.compressQuality;
        maxSizeX = builder.maxSizeX;
        maxSizeY = builder.maxSizeY;
        toolbarColor = builder.toolbarColor;
        statusBarColor = builder.statusBarColor;
        toolbarWidgetColor = builder.toolbarWidgetColor;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so the two Uris come first,
     * then the six ints. If either side is reordered or changed alone, values land in the wrong
     * fields without any error.
     */
    protected CropOptions(Parcel in) {
        source = in.readParcelable(Uri.class.getClassLoader());
        destination = in.readParcelable(Uri.class.getClassLoader());
        compressQuality = in.readInt();
        maxSizeX = in.readInt();
        maxSizeY = in.readInt();
        toolbarColor = in.readInt();
        statusBarColor = in.readInt();
        toolbarWidgetColor = in.readInt();
    }

    /**
     * Android looks up this field by the name CREATOR when it rebuilds a CropOptions from a
     * Parcel, so the field must stay public, static and keep that name.
     */
    public static final Creator<CropOptions> CREATOR = new Creator<CropOptions>() {
        @Override
        public CropOptions createFromParcel(Parcel in) {
            return new CropOptions(in);
        }

        @Override
        public CropOptions[] newArray(int size) {
            return new CropOptions[size];
        }
    };

    public static Builder newBuilder() {
        return new Builder();
    }

    public Uri getSource() {
        return source;
    }

    /**
     * Only source and destination can still change after build(). The other fields keep the values
     * the builder gave them.
     */
    public void setSource(Uri source) {
        this.source = source;
    }

    public Uri getDestination() {
        return destination;
    }

    public void setDestination(Uri destination) {
        this.destination = destination;
    }

    public int getCompressQuality() {
        return compressQuality;
    }

    public int getMaxSizeX() {
        return maxSizeX;
    }

    public int getMaxSizeY() {
        return maxSizeY;
    }

    public int getToolbarColor() {
        return toolbarColor;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public int getToolbarWidgetColor() {
        return toolbarWidgetColor;
    }

    /**
     * Returns 0 because the object holds only Uris and ints and writes no file descriptors into
     * the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each Uri is written as a Parcelable together with its class, which lets readParcelable
        // on the other side rebuild it.
        dest.writeParcelable(source, flags);
        dest.writeParcelable(destination, flags);
        dest.writeInt(compressQuality);
        dest.writeInt(maxSizeX);
        dest.writeInt(maxSizeY);
        dest.writeInt(toolbarColor);
        dest.writeInt(statusBarColor);
        dest.writeInt(toolbarWidgetColor);
    }

    /**
     * Gathers the values before build(). Each setter returns the same builder so calls can be
     * chained, for example newBuilder().compressQuality(90).maxSizeX(1080).build(). That call
     * gives compressQuality 90, maxSizeX 1080, maxSizeY 0, colours 0 and null Uris.
     */
    public static final class Builder {
        private Uri source;
        private Uri destination;
        private int compressQuality;
        private int maxSizeX;
        private int maxSizeY;
        private int toolbarColor;
        private int statusBarColor;
        private int toolbarWidgetColor;

        /**
         * The constructor is private, so newBuilder() is the only way to get a builder.
         */
        private Builder() {
        }

        public Builder source(Uri val) {
            source = val;
            return this;
        }

        public Builder destination(Uri val) {
            destination = val;
            return this;
        }

        public Builder compressQuality(int val) {
            compressQuality = val;
            return this;
        }

        public Builder maxSizeX(int val) {
            maxSizeX = val;
            return this;
        }

        public Builder maxSizeY(int val) {
            maxSizeY = val;
            return this;
        }

        public Builder toolbarColor(int val) {
            toolbarColor = val;
            return this;
        }

        public Builder statusBarColor(int val) {
            statusBarColor = val;
            return this;
        }

        public Builder toolbarWidgetColor(int val) {
            toolbarWidgetColor = val;
            return this;
        }

        public CropOptions build() {
            return new CropOptions(this);
        }
    }
}
