/*
 * Reports a banner load failure with a tag and a message.
 */
package com.jalnoren.interfaces

interface IBannerCallback {
    fun onError(tag: String, msg: String)
}
