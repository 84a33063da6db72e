// Stand-in for NetStatusBus' NetType: the current network.
package com.sunchen.netbus.type;

public enum NetType {
    WIFI, MOBILE, NONE
}
