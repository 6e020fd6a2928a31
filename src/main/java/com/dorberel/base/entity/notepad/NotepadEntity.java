/*
 * Holds one note and passes it between screens as a Parcelable. id and text have no setters, so
 * they come only from a Parcel or from deserialisation, while level, done state and time can be
 * changed after creation.
 */
package com.dorberel.base.entity.notepad;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One notepad record. type is the level (1 none, 2 low, 3 middle, 4 high), complete is 1 for not
 * done and 2 for done, and create_time is the record's time in seconds.
 */
public class NotepadEntity implements Parcelable {

    private long id;

    private String text;

    private int type;

    private int complete;

    private long create_time;

    /**
     * Leaves type and complete at 0, outside the ranges the class comment gives, until their
     * setters run.
     */
    public NotepadEntity() {
    }

    /**
     * Reads must follow writeToParcel's order exactly (id, text, type, complete, create_time), or
     * every later field is misread.
     */
    protected NotepadEntity(Parcel in) {
        id = in.readLong();
        text = in.readString();
        type = in.readInt();
        complete = in.readInt();
        create_time = in.readLong();
    }

    public static final Creator<NotepadEntity> CREATOR = new Creator<NotepadEntity>() {
        @Override
        public NotepadEntity createFromParcel(Parcel in) {
            return new NotepadEntity(in);
        }

        @Override
        public NotepadEntity[] newArray(int size) {
            return new NotepadEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(text);
        dest.writeInt(type);
        dest.writeInt(complete);
        dest.writeLong(create_time);
    }

    public long getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    /**
     * No range check; a value outside 1 to 4 is stored as given.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public long getCreate_time() {
        return create_time;
    }

    /**
     * Takes seconds, so a millisecond count must be divided by 1000 first, for example 5000 ms
     * becomes 5.
     */
    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
