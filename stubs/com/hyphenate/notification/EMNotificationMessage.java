// Stands in for the Easemob/Hyphenate IM SDK (io.hyphenate:hyphenate-chat), whose native
// libraries load only on Android: a push notification handed to EMNotificationIntentReceiver.
package com.hyphenate.notification;

import android.os.Parcel;
import android.os.Parcelable;

public class EMNotificationMessage implements Parcelable {
    private String extras;

    public EMNotificationMessage() {
    }

    protected EMNotificationMessage(Parcel in) {
        extras = in.readString();
    }

    /** The extension JSON the sender attached to the push. */
    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(extras);
    }

    public static final Creator<EMNotificationMessage> CREATOR = new Creator<EMNotificationMessage>() {
        @Override
        public EMNotificationMessage createFromParcel(Parcel in) {
            return new EMNotificationMessage(in);
        }

        @Override
        public EMNotificationMessage[] newArray(int size) {
            return new EMNotificationMessage[size];
        }
    };
}
