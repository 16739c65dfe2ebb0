/*
 * Reports a shown splash failing or closing; SplashAdView closes with SPLASH_TAG.
 */
package com.jalnoren.interfaces

interface IShowOpenScreenCallback {
    fun onError(tag: String, msg: String)

    fun onClose(tag: String)
}
