/*
 * Declares the one key under which a finished comment row stores its goods id.
 */
package com.qualeza.latte.ec.mine;

/**
 * Row keys of a finished comment.
 */
public enum CommentDoneFields {
    GOOD_ID
}
