/*
 * Holds a main index and a uuid string in public fields that can also be reached through plain
 * getters and setters.
 */
package com.qualeza.latte.ui.entiy;

public class Navigation {
    public int main_index;
    public String uuid;

    public int getMain_index() {
        return main_index;
    }

    public void setMain_index(int main_index) {
        this.main_index = main_index;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
