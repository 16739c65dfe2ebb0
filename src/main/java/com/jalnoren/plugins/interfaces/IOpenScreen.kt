/*
 * preloadOpenScreen loads for a config, callers read isOpenScreenReady in between, as GameExample
 * does, and showOpenScreen places the splash into the given view; both callbacks may be null.
 */
package com.jalnoren.plugins.interfaces

import android.view.ViewGroup
import com.jalnoren.bean.AdConfigItemBean
import com.jalnoren.interfaces.IPreloadOpenScreenCallback
import com.jalnoren.interfaces.IShowOpenScreenCallback

/**
 * 开屏广告
 */
interface IOpenScreen {

    fun checkOpenScreen(adConfig: AdConfigItemBean?): Boolean

    fun preloadOpenScreen(adConfig: AdConfigItemBean, callback: IPreloadOpenScreenCallback?)

    fun isOpenScreenReady(): Boolean

    fun showOpenScreen(view: ViewGroup, callback: IShowOpenScreenCallback?)
}
