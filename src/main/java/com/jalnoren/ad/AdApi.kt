package com.jalnoren.ad

import android.view.View

/**
 * 功能: 广告统一接口
 */
interface AdApi {
    /**
     * 获取广告布局
     */
    fun getBannerView(): View

    /**
     * 设置广告位
     */
    fun setAds(slots: List<AdSlot>)

    /**
     * 销毁
     */
    fun destroy()

    /**
     * 显示请求广告信息
     */
    fun showMessage(msg: String)

    /**
     * 所有广告返回的消息
     */
    companion object {
        /**
         * 没有广告
         */
        const val noAdMsg = "no ad"

        /**
         * 没有网络
         */
        const val noNetMsg = "no net"

        /**
         * 不支持的广告类型
         */
        const val adTypeUnsupportedMsg = "adType is`t supported"

        /**
         * 广告初始化失败
         */
        const val adInitFailMsg = "ad init fail"

        /**
         * 广告接入空的插件名
         */
        const val pluginEmptyMsg = "plugin is empty"

        /**
         * 不支持的广告尺寸
         */
        const val formatUnsupportedMsg = "format is`t supported"

        /**
         * 广告ID是空的
         */
        const val idEmptyMsg = "ID is empty"
    }
}
