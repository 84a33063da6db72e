/*
 * Immutable holder made only through create. The 0-255 range is not checked, so create(300, -1, 0)
 * is stored as given.
 */
package com.qualeza.latte.ui.recycler;

/**
 * A colour's red, green and blue parts (0-255 each).
 */
public final class RgbValue {
    private final int red;
    private final int green;
    private final int blue;

    private RgbValue(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public static RgbValue create(int red, int green, int blue) {
        return new RgbValue(red, green, blue);
    }

    public int red() {
        return red;
    }

    public int green() {
        return green;
    }

    public int blue() {
        return blue;
    }
}
