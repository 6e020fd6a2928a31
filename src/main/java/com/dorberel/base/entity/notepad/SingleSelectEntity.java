package com.dorberel.base.entity.notepad;

/**
 * One option of a single-choice list or menu: its title, its index in the list and whether it is
 * the chosen one.
 */
public class SingleSelectEntity {

    private String title;

    private int position;

    private boolean select;

    public SingleSelectEntity(String title) {
        this.title = title;
    }

    public SingleSelectEntity(String title, int position) {
        this.title = title;
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPosition() {
        return position;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
