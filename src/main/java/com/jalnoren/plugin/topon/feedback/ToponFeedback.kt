/*
 * Gives user feedback for Topon ad events: short toasts for network and reward failures, and
 * bundled sound clips chosen by the IS_LY metadata flag. Both sound methods go through
 * playRawSound, which lazily creates one shared player, ignores requests while a clip is playing,
 * and starts once async preparation ends.
 */
package com.jalnoren.plugin.topon.feedback

import android.content.res.AssetFileDescriptor
import android.media.AudioManager
import android.media.MediaPlayer
import com.jalnoren.app.App
import com.jalnoren.plugin.topon.R
import com.jalnoren.utils.NetUtil
import com.jalnoren.utils.ToastUtil

/**
 * Topon 的回调反馈，如 toast/提示音等响应
 */
object ToponFeedback {

    /**
     * Lazily created, then reused for every clip and paused by pausePlayback.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * 请求广告网络异常处理
     */
    fun showNetworkToast() {
        // An inactive network shows the no-network text; otherwise the no-WiFi text is shown.
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(App.get().getString(R.string.no_network))
        } else {
            ToastUtil.showToastShort(App.get().getString(R.string.no_wifi))
        }
    }

    /**
     * 播放非 WiFi 提示音
     */
    fun playNotWifiSound() {
        playRawSound(
            if (App.getMetaData().getBoolean("IS_LY", false))
                R.raw.ly_not_wifi
            else
                R.raw.not_wifi
        )
    }

    /**
     * 奖励失败提示
     */
    fun showRewardFailToast() {
        ToastUtil.showToastShort(App.get().getString(R.string.reward_failure))
    }

    /**
     * 播放奖励失败提示音
     */
    fun playAwardFailedSound() {
        playRawSound(
            if (App.getMetaData().getBoolean("IS_LY", false))
                R.raw.ly_ad_award_failed
            else
                R.raw.ad_award_failed
        )
    }

    private fun playRawSound(resourceId: Int) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
                mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
                // 准备完成后开始播放
                mediaPlayer!!.setOnPreparedListener { it.start() }
            }

            // A clip already playing wins, so the new request is dropped instead of cutting it
            // off.
            if (mediaPlayer!!.isPlaying) return

            mediaPlayer!!.reset()
            val afd: AssetFileDescriptor = App.get().resources.openRawResourceFd(resourceId) ?: return
            mediaPlayer!!.setDataSource(
                afd.fileDescriptor, afd.startOffset,
                afd.length
            )
            // The player no longer needs the descriptor once setDataSource returns, so it is
            // closed here.
            afd.close()
            mediaPlayer!!.prepareAsync()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * pause now
     */
    fun pausePlayback() {
        mediaPlayer?.takeIf { it.isPlaying }?.pause()
    }
}
