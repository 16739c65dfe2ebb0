/*
 * Both hooks default to doing nothing, so a plug-in overrides only those it needs.
 */
package com.jalnoren.base

import android.content.Intent

/**
 * 插件基类：App 在游戏的第一个 Activity 创建后调用 onCreate，并转发 onActivityResult
 */
open class BasePlugin {

    open fun onCreate() {}

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
}
