/*
 * Abstract ad slot that subclasses fill in with identity strings, a size-support flag, attaching
 * and detaching a given view, and pausing; container defaults to null and isReady to false unless
 * overridden.
 */
package com.jalnoren.ad

import android.view.View
import android.view.ViewGroup

abstract class AdSlot {

    abstract val pluginName: String

    abstract val placementId: String

    /**
     * 是否支持广告尺寸
     */
    abstract val isSupported: Boolean

    /**
     * 广告控件
     */
    open val container: ViewGroup?
        get() = null

    /**
     * 附着控件
     */
    abstract fun attachView(adViewGroup: View)

    /**
     * 脱离控件
     */
    abstract fun detachView(adViewGroup: View)

    /**
     * 判断广告是否准备好
     */
    open fun isReady() = false

    /**
     * 暂停广告
     */
    abstract fun pause()

    /**
     * 返回广告名字
     */
    abstract val adName: String

    /**
     * 返回广告来源
     */
    abstract val adSource: String

    /**
     * 返回 AD_ID
     */
    abstract val adUnitId: String
}
