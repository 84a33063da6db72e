/*
 * Decodes the saved JSON with Gson on each call. An empty value, malformed JSON, an empty path or
 * a deleted file all give null, so callers need only a null check.
 */
package com.tormevel.yrg.service;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.qualeza.latte.ec.config.ADPage;
import com.qualeza.latte.util.storage.LattePreference;

import java.io.File;

/**
 * The splash ad kept on the device: a start-page bean saved as JSON under "need_show_ad" whose
 * image (path) is a downloaded local file. Null when none is kept or its file is gone.
 */
public class ADManager {
    private static final String KEY_NEED_SHOW_AD = "need_show_ad";

    public static ADPage.DataBean.StartPageBean getNeedShowAD() {
        final String json = LattePreference.getCustomAppProfile(KEY_NEED_SHOW_AD);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Any exception from decoding, such as one from malformed JSON, is printed and treated
            // as no ad.
            final ADPage.DataBean.StartPageBean ad = new Gson().fromJson(json, ADPage.DataBean.StartPageBean.class);
            return ad != null && !TextUtils.isEmpty(ad.getPath()) && new File(ad.getPath()).exists() ? ad : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
