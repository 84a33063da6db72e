/*
 * Declares the application's Glide module with Glide's default options and with module lookup
 * through the manifest switched off.
 */
package com.qualeza.latte.ui.image;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module: Glide's annotation processor generates GlideApp and GlideRequest in
 * this package from it, and joins the library modules (EcLibraryGlideModule) to it.
 */
@GlideModule
public final class LatteGlideModule extends AppGlideModule {

    /**
     * Modules are found through the annotation processor, not the manifest.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
