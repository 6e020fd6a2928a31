package com.dorberel.base.entity.mine;

/**
 * Newest app version offered by the server. version is compared with the app's versionCode and
 * version_name shown to the user.
 */
public class VersionEntity {

    private int version;

    private String version_name;

    /**
     * Release notes as a JSON array of {"name": line}, the form GetVersionDTO's description takes.
     */
    private String description;

    /**
     * Download URL of the installation package.
     */
    private String url;

    public int getVersion() {
        return version;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
