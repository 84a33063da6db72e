/*
 * Registers this module with Glide's annotation processor as a library module; it adds no
 * components, so Glide keeps its default registry for it.
 */
package com.qualeza.latte.ec;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.LibraryGlideModule;

/**
 * EC 模块的 Glide 配置
 */
@GlideModule
public class EcLibraryGlideModule extends LibraryGlideModule {

    /**
     * Leaves the registry untouched.
     */
    @Override
    public void registerComponents(@NonNull Context context,
                                   @NonNull Glide glide,
                                   @NonNull Registry registry) {
        // 可以在这里注册 EC 模块特有的组件
    }

}
