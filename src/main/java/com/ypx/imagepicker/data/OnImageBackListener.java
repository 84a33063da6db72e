/*
 * No-argument callback interface that, through Serializable, can be serialized along with whatever
 * holds it.
 */
package com.ypx.imagepicker.data;

import java.io.Serializable;

/**
 * 图片返回数据回调接口
 */
public interface OnImageBackListener extends Serializable {
    void onImageBack();
}
