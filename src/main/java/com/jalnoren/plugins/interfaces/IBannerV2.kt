/*
 * Banner provider contract: check a configured ad item, build its banner view reporting to a
 * callback, and request native ads through a listener.
 */
package com.jalnoren.plugins.interfaces

import android.view.View
import com.jalnoren.ad.NativeAdListener
import com.jalnoren.bean.AdConfigItemBean
import com.jalnoren.interfaces.IBannerCallback

interface IBannerV2 {

    fun checkBannerB(adItemBean: AdConfigItemBean): Boolean

    fun createBannerView(adItemBean: AdConfigItemBean, iBannerCallback: IBannerCallback): View

    fun makeNativeAdRequest(itemBean: AdConfigItemBean, listener: NativeAdListener)
}
