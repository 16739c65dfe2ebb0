/*
 * Sends ad lifecycle events for the Topon platform through the Umeng analytics singleton; each
 * report method pairs one fixed event ID with the same platform label, so callers only choose
 * which event happened.
 */
package com.jalnoren.plugin.topon.analytics

import com.jalnoren.umeng.UmengAnalytics

object ToponAnalytics {
    /**
     * 获取平台
     */
    val platform: String = "Topon"

    /**
     * 广告加载失败
     */
    val failEventId: String = "7FCBF59EEB0F1D04ECB68CC772A94AB7"

    /**
     * 广告加载成功, 广告请求
     */
    val loadEventId: String = "8DE3C0E4A9063234BE0D76E5609F6D7E"

    /**
     * 广告显示成功
     */
    val showEventId: String = "8CFA5FFFC35766C740424B4343070780"

    /**
     * 广告点击
     */
    val clickEventId: String = "2900FFC473CE5FAF76992F1E24C75989"

    /**
     * 广告关闭
     */
    val closeEventId: String = "967AA88036D0C4DA39E790BEDB84566D"

    /**
     * 广告可领取
     */
    val rewardEventId: String = "1880326DB44C90758A93A98397772E72"

    fun reportShow() {
        UmengAnalytics.get().sendEvent(showEventId, platform)
    }

    fun reportClick() {
        UmengAnalytics.get().sendEvent(clickEventId, platform)
    }

    fun reportClose() {
        UmengAnalytics.get().sendEvent(closeEventId, platform)
    }

    fun reportReward() {
        UmengAnalytics.get().sendEvent(rewardEventId, platform)
    }

    /**
     * Failure events carry no error detail; only the event ID and platform name are sent.
     */
    fun reportFail() {
        UmengAnalytics.get().sendEvent(failEventId, platform)
    }

    /**
     * Per the ID's comment, one event covers both a load success and an ad request.
     */
    fun reportLoad() {
        UmengAnalytics.get().sendEvent(loadEventId, platform)
    }

}
