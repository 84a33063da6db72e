/*
 * Fluent builder that collects request settings and passes them all to the RestClient constructor
 * in build(). Each setter stores its value and returns the same builder, so calls can be chained
 * in any order. A later call to url, name, file, filePaths, loader, success or error replaces the
 * earlier value, while params calls merge into one map. build() can be called more than once, and
 * each call passes the builder's current values.
 */
package com.qualeza.latte.net;

import android.content.Context;

import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.net.callback.ISuccess;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects a request's url, params, files, loader and callbacks.
 */
public final class RestClientBuilder {
    private String mUrl = null;
    /**
     * Insertion-ordered, so params keep the order they were added in; a repeated key replaces the
     * value but keeps its first position.
     */
    private final LinkedHashMap<String, Object> mParams = new LinkedHashMap<>();
    private ISuccess mSuccess = null;
    private IError mError = null;
    private Context mContext = null;
    private String mName = null;
    private String mFile = null;
    private List<String> mFilePaths = null;
    private boolean mRaw = false;

    /**
     * Package-private, so builders can only be created from inside com.qualeza.latte.net.
     */
    RestClientBuilder() {
    }

    public final RestClientBuilder url(String url) {
        this.mUrl = url;
        return this;
    }

    /**
     * Merges a whole map into the params; a null map is ignored, and keys already present take the
     * new map's values.
     */
    public final RestClientBuilder params(Map<String, ?> params) {
        if (params != null) {
            mParams.putAll(params);
        }
        return this;
    }

    public final RestClientBuilder params(String key, Object value) {
        // Adds one param, or replaces the value of a key that is already present.
        mParams.put(key, value);
        return this;
    }

    /**
     * {@link RestClient#postRaw()} sends the params as a JSON body (else as a form).
     */
    public final RestClientBuilder raw() {
        this.mRaw = true;
        return this;
    }

    public final RestClientBuilder name(String name) {
        this.mName = name;
        return this;
    }

    public final RestClientBuilder file(String file) {
        this.mFile = file;
        return this;
    }

    public final RestClientBuilder filePaths(List<String> filePaths) {
        this.mFilePaths = filePaths;
        return this;
    }

    public final RestClientBuilder loader(Context context) {
        this.mContext = context;
        return this;
    }

    public final RestClientBuilder success(ISuccess success) {
        this.mSuccess = success;
        return this;
    }

    public final RestClientBuilder error(IError error) {
        this.mError = error;
        return this;
    }

    public final RestClient build() {
        return new RestClient(mUrl, mParams, mSuccess, mError, mContext, mName, mFile, mFilePaths, mRaw);
    }
}
