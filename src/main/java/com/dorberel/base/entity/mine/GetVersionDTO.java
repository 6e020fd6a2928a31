/*
 * Lets the update info cross a Parcel: writeToParcel writes the four fields, the Parcel
 * constructor reads them back, and CREATOR rebuilds instances through that constructor.
 */
package com.dorberel.base.entity.mine;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the update dialog shows of a new version: its name, its notes (a JSON array of
 * VersionDescriptionEntity), the package URL and whether the update is forced. It travels in the
 * dialog's arguments.
 */
public class GetVersionDTO implements Parcelable {

    private String appVersion;

    private String description;

    private String url;

    private boolean isForce;

    /**
     * Leaves the strings null and isForce false until the setters fill them.
     */
    public GetVersionDTO() {
    }

    /**
     * Reads must follow writeToParcel's order exactly (appVersion, description, url, then
     * isForce), so adding a field means changing both methods together.
     */
    protected GetVersionDTO(Parcel in) {
        appVersion = in.readString();
        description = in.readString();
        url = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        isForce = in.readByte() != 0;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean getIsForce() {
        return isForce;
    }

    public void setIsForce(boolean isForce) {
        this.isForce = isForce;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appVersion);
        dest.writeString(description);
        dest.writeString(url);
        dest.writeByte((byte) (isForce ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    public static final Creator<GetVersionDTO> CREATOR = new Creator<GetVersionDTO>() {
        @Override
        public GetVersionDTO createFromParcel(Parcel in) {
            return new GetVersionDTO(in);
        }

        @Override
        public GetVersionDTO[] newArray(int size) {
            return new GetVersionDTO[size];
        }
    };
}
