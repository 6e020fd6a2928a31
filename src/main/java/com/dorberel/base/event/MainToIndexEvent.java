package com.dorberel.base.event;

/**
 * Asks the main screen to switch to the tab at the index (MainFragment.INDEX_*).
 */
public class MainToIndexEvent {

    private int index;

    public MainToIndexEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
