/*
 * Declares an empty public class with no fields or methods.
 */
package com.bumptech.glide.annotation.compiler;

public class GlideIndexer_GlideModule_cc_shinichi_library2_glide_progress_ProgressLibraryGlideModule {
}
