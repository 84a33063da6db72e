/*
 * Declares the keys a footprint row uses for its three state flags.
 */
package com.qualeza.latte.ec.mine;

/**
 * Row keys of a footprint item: edit mode on, item selected, last item of its day.
 */
public enum MineFooterItemFileds {
    AUDIT,
    SELECTED,
    FOOTER
}
