/*
 * Takes the config list at init; isPlayRewardedVideo reports readiness, and getRewardedVideoAdList
 * may return null.
 */
package com.jalnoren.plugins.interfaces

import com.jalnoren.bean.AdConfigItemBean

/**
 * 激励视频广告
 */
interface IRewardedVideo {

    fun initRewardedVideoAd(adList: List<@JvmSuppressWildcards AdConfigItemBean>)

    fun isPlayRewardedVideo(): Boolean

    fun playRewardedVideo()

    fun getRewardedVideoAdList(): List<AdConfigItemBean>?
}
