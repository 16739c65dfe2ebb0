/*
 * One loaded native ad and its actions; in the Baidu test, onExplore and onHandleClick log an
 * impression and a click for the ad.
 */
package com.jalnoren.ad

import android.view.View
import android.view.ViewGroup

/**
 * 一条原生广告的信息
 */
interface NativeAdResponse {

    fun getTitle(): String

    fun getDesc(): String

    fun getAdType(): String

    fun getImageUrl(): String

    fun getIconUrl(): String

    fun isDownloadApp(): Boolean

    /**
     * 是否由广告 SDK 渲染，此时 getAdView 返回渲染好的布局
     */
    fun isRenderByAd(): Boolean = false

    fun getAdView(): ViewGroup? = null

    fun onExplore(view: View)

    fun onHandleClick(view: View)

    fun destroy()
}
