package com.qualeza.latte.ec;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//对私密相册权限进行控制
@Retention(RetentionPolicy.SOURCE)//仅在源码中保留
public @interface PrivateType {

    //公开
    int PUBLIC =0;
    //私密
    int PRIVATE = 1;
    //保护
    int PROTECT = 2;
    //only
    int ONLY = 3;

}
