/*
 * Bean holding an int tag id and a tag name; because it is Serializable, it and subclasses such as
 * WeiChildTagBean can go through Java serialization.
 */
package com.qualeza.latte.ec.helper;

import java.io.Serializable;

public class WeiTagBean implements Serializable {

    private int nTagId;
    private String vcTagName;

    public void setnTagId(int nTagId) {
        this.nTagId = nTagId;
    }

    public int getnTagId() {
        return nTagId;
    }

    public void setVcTagName(String vcTagName) {
        this.vcTagName = vcTagName;
    }

    public String getVcTagName() {
        return vcTagName;
    }
}
