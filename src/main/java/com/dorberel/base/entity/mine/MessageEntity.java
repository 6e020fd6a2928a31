package com.dorberel.base.entity.mine;

/**
 * A message of the user's message list.
 */
public class MessageEntity {

    private String title;

    public MessageEntity(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
