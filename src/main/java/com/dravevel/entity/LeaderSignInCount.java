// A person's sign-in count for the month (leader list row); passed between screens as a Parcelable.
package com.dravevel.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LeaderSignInCount implements Parcelable {
    private String personId;
    private String personName;

    /**
     * Leaves both fields null for the setters to fill.
     */
    public LeaderSignInCount() {
    }

    /**
     * Reads in the same order that writeToParcel writes, id then name; changing one order without
     * the other swaps the two values.
     */
    private LeaderSignInCount(Parcel in) {
        personId = in.readString();
        personName = in.readString();
    }

    public String getPersonId() { return personId; }
    public void setPersonId(String personId) { this.personId = personId; }
    public String getPersonName() { return personName; }
    public void setPersonName(String personName) { this.personName = personName; }

    @Override
    public int describeContents() {
        // Zero: the parcel holds only two strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(personId);
        dest.writeString(personName);
    }

    /**
     * Android requires this public static CREATOR to rebuild objects and arrays from a Parcel; it
     * goes through the private Parcel constructor.
     */
    public static final Creator<LeaderSignInCount> CREATOR = new Creator<LeaderSignInCount>() {
        @Override
        public LeaderSignInCount createFromParcel(Parcel in) {
            return new LeaderSignInCount(in);
        }

        @Override
        public LeaderSignInCount[] newArray(int size) {
            return new LeaderSignInCount[size];
        }
    };
}
