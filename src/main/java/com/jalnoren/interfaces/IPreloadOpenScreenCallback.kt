/*
 * Reports a splash preload being requested, or failing with a message.
 */
package com.jalnoren.interfaces

interface IPreloadOpenScreenCallback {
    fun onRequest(tag: String)

    fun onError(tag: String, msg: String)
}
