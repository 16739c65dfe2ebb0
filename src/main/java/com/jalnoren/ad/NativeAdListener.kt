/*
 * Receives one native request's outcome: the loaded ads, or a failure message.
 */
package com.jalnoren.ad

import android.view.View

/**
 * 原生广告请求的回调
 */
interface NativeAdListener {
    /**
     * 广告渲染所用的布局
     */
    fun getAdView(): View

    fun onAdLoad(list: List<@JvmSuppressWildcards NativeAdResponse>)

    fun onAdLoadFail(msg: String)
}
