/*
 * Single callback that reports the playback position as an int.
 */
package com.privetix.common.utils.audio.helper;

/**
 * 播放进度回调，单位毫秒
 */
public interface OnProgressListener {
    void onProgress(int progress);
}
