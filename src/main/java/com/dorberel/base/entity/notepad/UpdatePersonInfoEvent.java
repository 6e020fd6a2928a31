package com.dorberel.base.entity.notepad;

/**
 * Posted on the event bus after the user's name or avatar changed, so the screens showing them
 * reload the stored user.
 */
public class UpdatePersonInfoEvent {
}
