/*
 * Holds one filter choice. The id and name are fixed by the constructor, while selected starts
 * false and is the only field that setSelected changes afterwards.
 */
package com.qualeza.latte.ec.main;

/**
 * One chip of the search filter drawer: a third-level category id and name, and whether it is
 * ticked.
 */
public class ChooiceItemEntity {

    private int id;
    private String name;
    private boolean selected;

    public ChooiceItemEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
