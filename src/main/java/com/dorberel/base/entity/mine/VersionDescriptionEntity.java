package com.dorberel.base.entity.mine;

/**
 * One line of a new version's notes; the notes are a JSON array of these.
 */
public class VersionDescriptionEntity {

    private String name;

    public String getName() {
        return name;
    }
}
