package com.dorberel.base.entity.notepad;

/**
 * Posted on the event bus after a note was added or changed, so the lists reload.
 */
public class UpdateNotepadEvent {
}
