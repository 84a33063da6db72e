// Stand-in for BubbleLayout (daasuu): ArrowDirection.
package com.daasuu.bl;

public enum ArrowDirection {
    LEFT, RIGHT, TOP, BOTTOM
}
