/*
 * TopOn rewarded video operations that RewardedVideoManager forwards to.
 */
package com.jalnoren.plugins.interfaces

/**
 * TopOn 激励视频
 */
interface ITopon {

    fun isRvLoaded(): Boolean

    fun rewardedVideoPreload()

    fun showRv()

    fun stopRewardedVideoSound()
}
