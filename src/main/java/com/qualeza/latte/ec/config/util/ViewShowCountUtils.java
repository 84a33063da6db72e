package com.qualeza.latte.ec.config.util;

/**
 * Per-screen holder for view exposure counting; IndexDelegate3 and RpMainConfigAdapter keep one
 * but count nothing through it yet.
 */
public class ViewShowCountUtils {
}
