// Stand-in for SmartRefreshLayout 1.x: SpinnerStyle (this stand-in moves every header as Translate).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale, FixedBehind, FixedFront, MatchLayout
}
