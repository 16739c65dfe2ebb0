// Stand-in for TopOn's (UpArpu) mediated native ad, which can't be had here.
package com.uparpu.nativead.unitgroup.api;

import android.util.Log;

/**
 * Holds a title, description and two image URLs set at construction; destroy only logs the title.
 */
public class CustomNativeAd extends com.uparpu.nativead.unitgroup.a {

    private final String title;
    private final String descriptionText;
    private final String mainImageUrl;
    private final String iconImageUrl;

    public CustomNativeAd(String title, String descriptionText, String mainImageUrl, String iconImageUrl) {
        this.title = title;
        this.descriptionText = descriptionText;
        this.mainImageUrl = mainImageUrl;
        this.iconImageUrl = iconImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public void destroy() {
        Log.i("CustomNativeAd", "destroy " + title);
    }
}
