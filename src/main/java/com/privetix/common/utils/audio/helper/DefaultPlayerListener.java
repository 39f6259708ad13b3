/*
 * Fallback OnMediaPlayerHelperListener that logs prepare (with the duration), start and failure
 * (with the path) under its own simple class name, and does nothing for complete, pause, resume
 * and stop.
 */
package com.privetix.common.utils.audio.helper;

import com.privetix.common.utils.LogUtil;

public class DefaultPlayerListener implements OnMediaPlayerHelperListener {
    @Override
    public void onPrepared(int duration) {
        LogUtil.logI(this.getClass().getSimpleName(), "播放准备完毕" + duration);
    }

    @Override
    public void onStart() {
        LogUtil.logI(this.getClass().getSimpleName(), "播放开始了");
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(String path) {
        LogUtil.logE(this.getClass().getSimpleName(), "播放失败了" + path);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }
}
