/*
 * Playback lifecycle callbacks; onPrepared gives the duration and onError the path that failed.
 */
package com.privetix.common.utils.audio.helper;

/**
 * 播放状态回调
 */
public interface OnMediaPlayerHelperListener {
    void onPrepared(int duration);

    void onStart();

    void onComplete();

    void onError(String path);

    void onPause();

    void onResume();

    void onStop();
}
