/*
 * Lists the loading animations that can be picked; there is only one choice.
 */
package com.qualeza.latte.ui.loader;

/**
 * Loading animations; each name is an indicator class in com.wang.avi.indicators, which
 * LoaderCreator loads by this name.
 */
public enum LoaderStyle {
    BallPulseIndicator
}
