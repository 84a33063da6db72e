// Stand-in for NetStatusBus' Mode: which network changes a subscriber method hears.
package com.sunchen.netbus.type;

public enum Mode {
    AUTO, WIFI, MOBILE, NONE
}
