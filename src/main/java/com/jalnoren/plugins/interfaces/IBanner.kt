/*
 * checkBanner judges a config; createBannerView builds the view and reports failures through the
 * optional callback.
 */
package com.jalnoren.plugins.interfaces

import android.view.View
import com.jalnoren.bean.AdConfigItemBean
import com.jalnoren.interfaces.IBannerCallback

interface IBanner {

    fun checkBanner(adConfig: AdConfigItemBean?): Boolean

    fun createBannerView(bannerConfig: AdConfigItemBean, callback: IBannerCallback?): View?
}
