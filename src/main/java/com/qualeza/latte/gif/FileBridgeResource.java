/*
 * A Glide resource holding a FileBridge that, on recycle, also marks the bridge as recycled.
 */
package com.qualeza.latte.gif;

import com.bumptech.glide.load.resource.SimpleResource;

public class FileBridgeResource extends SimpleResource<FileBridge> {

    public FileBridgeResource(FileBridge data) {
        super(data);
    }

    @Override
    public void recycle() {
        super.recycle();
        get().setRecycle(true);
    }
}
