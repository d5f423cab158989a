/*
 * Defines a photo message with the type "disposable_image" that can be written to an Android
 * Parcel and rebuilt from one. writeToParcel and CREATOR must handle the same fields in the same
 * order: id, message id, url, width, height, image path, image key, then two flags stored as ints.
 */
package com.ixvirio.app.classes.chat.messagelist.message.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DisposablePhotoMessage extends PhotoMessage {
    public DisposablePhotoMessage() {
        super();
        // The type string set here replaces whatever type the PhotoMessage constructor set, and it
        // is what identifies this kind of message.
        setType("disposable_image");
    }

    @Override
    public void send() {
        super.send();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(getId());
        parcel.writeLong(getMessageId());
        parcel.writeString(_url);
        parcel.writeInt(_width);
        parcel.writeInt(_height);
        parcel.writeString(_imagePath);
        parcel.writeString(_imageKey);
        // A Parcel holds no boolean slot in this sequence, so each flag is written as 1 or 0.
        parcel.writeInt(isOriginal() ? 1: 0);
        parcel.writeInt(isDestroyed() ? 1: 0);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<DisposablePhotoMessage>() {
        @Override
        public DisposablePhotoMessage createFromParcel(Parcel parcel) {
            DisposablePhotoMessage disposablePhotoMessage = new DisposablePhotoMessage();
            disposablePhotoMessage.setId(parcel.readLong());
            disposablePhotoMessage.setMessageId(parcel.readLong());
            disposablePhotoMessage.setUrl(parcel.readString());
            disposablePhotoMessage.setSize(parcel.readInt(), parcel.readInt());
            disposablePhotoMessage.setImagePath(parcel.readString());
            disposablePhotoMessage.setImageKey(parcel.readString());
            // Any stored value other than 1 reads back as false.
            disposablePhotoMessage.setIsOriginal(parcel.readInt() == 1);
            disposablePhotoMessage.setDestroyed(parcel.readInt() == 1);
            return disposablePhotoMessage;
        }

        @Override
        public DisposablePhotoMessage[] newArray(int i) {
            return new DisposablePhotoMessage[i];
        }
    };
}
