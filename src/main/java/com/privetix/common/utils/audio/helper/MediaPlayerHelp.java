/*
 * Wraps one MediaPlayer behind a lazily created shared instance, so callers can set a path, play,
 * pause, seek and stop audio while receiving lifecycle callbacks and optional progress ticks.
 * setPath comes first: it resets the player, sets the source, prepares asynchronously and installs
 * the handlers that forward error, prepared and completion to the lifecycle listener. start begins
 * playback and, when a progress listener is set, launches a polling thread that sends positions
 * through the handler. destroy releases the player and ends polling.
 */
package com.privetix.common.utils.audio.helper;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.privetix.common.common.app.Application;
import com.privetix.common.utils.LogUtil;

public class MediaPlayerHelp {
    private Context mContext;
    private String mPath;
    private boolean isPause;
    private MediaPlayer mMediaPlayer;
    private OnMediaPlayerHelperListener onMediaPlayerHelperListener;
    private static MediaPlayerHelp instance;
    private OnProgressListener onProgressListener;
    /**
     * Created on the thread that first calls getInstance, so onProgress runs on that thread's
     * looper; the message's what field carries the playback position in milliseconds.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (onProgressListener != null) {
                onProgressListener.onProgress(msg.what);
            }
        }
    };



    private boolean condition = true;
    // 当前的进度轮询线程；换成新线程或置空后，旧线程退出
    private volatile Thread progressThread;


    private MediaPlayerHelp(Context context) {
        mContext = context;
        mMediaPlayer = new MediaPlayer();
    }

    public MediaPlayerHelp setOnMediaPlayerHelperListener(OnMediaPlayerHelperListener onMediaPlayerHelperListener) {
        this.onMediaPlayerHelperListener = onMediaPlayerHelperListener;
        return this;
    }

    /**
     * Set this before start: start only launches the polling thread when this listener is
     * non-null.
     */
    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    public static MediaPlayerHelp getInstance() {
        // The first call builds the helper with its own MediaPlayer; later calls return it.
        if (instance == null) {
            instance = new MediaPlayerHelp(Application.getInstance());
        }
        return instance;
    }


    public MediaPlayerHelp setPath(final String path, final boolean isAutoPlay) {
        LogUtil.logI(this.getClass().getSimpleName(), path);
        // A player released by destroy is recreated here, so the helper can be used again after a
        // new path is set.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
        // reset returns the player to idle from any earlier state, which setDataSource requires.
        mMediaPlayer.reset();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            // Resets the player after a failure and returns true, which tells MediaPlayer the
            // error was handled, so its completion listener is not called.
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mMediaPlayer.reset();
                if (onMediaPlayerHelperListener != null) {
                    onMediaPlayerHelperListener.onError(path);
                }
                return true;
            }
        });
        mPath = path;
        // Spaces are encoded only for the data source, e.g. "my song.mp3" becomes "my%20song.mp3";
        // mPath and onError keep the original string.
        String tempPath = path.replace(" ", "%20");
        try {
            mMediaPlayer.setDataSource(tempPath);
        } catch (Exception e) {
            e.printStackTrace();
            //设置失败
            if (onMediaPlayerHelperListener != null) {
                onMediaPlayerHelperListener.onError(path);
            }
        }
        try {
            mMediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                // With isAutoPlay, playback starts before onPrepared is delivered, so listeners
                // see onStart and then onPrepared.
                if (isAutoPlay) {
                    MediaPlayerHelp.this.start();
                }
                if (onMediaPlayerHelperListener != null) {
                    onMediaPlayerHelperListener.onPrepared(mp.getDuration());
                }
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                // Resetting on completion leaves the player idle, so replaying needs another
                // setPath, while mPath still holds the finished path.
                mMediaPlayer.reset();
                if (onMediaPlayerHelperListener != null) {
                    onMediaPlayerHelperListener.onComplete();
                }
            }
        });
        return this;
    }

    /**
     * Calls MediaPlayer.start directly and starts no new poller; an existing polling thread simply
     * resumes posting once isPlaying is true.
     */
    public void resume() {
        isPause = false;
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
        if (onMediaPlayerHelperListener != null) {
            onMediaPlayerHelperListener.onResume();
        }
    }

    public String getPath() {
        return mPath;
    }

    public void start() {
        // Returns early while already playing, so repeated calls neither fire onStart again nor
        // spawn a second polling thread.
        if (mMediaPlayer.isPlaying()) {
            return;
        }
        //开始播放
        mMediaPlayer.start();
        if (onMediaPlayerHelperListener != null) {
            onMediaPlayerHelperListener.onStart();
        }
        isPause = false;
        if (onProgressListener != null) {
            startListenerProgress();
        }
    }

    private void startListenerProgress() {
        //开启线程，替换上一个轮询线程
        progressThread = new Thread(new AudioThread());
        progressThread.start();
    }

    public boolean isPlaying() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.isPlaying();
        }
        return false;
    }

    /**
     * 循环条件
     *
     * @return 条件
     */
    private boolean condition() {
        return this.condition;
    }

    private void setCondition(boolean condition) {
        this.condition = condition;
    }

    public void pause() {
        isPause = true;
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
        if (onMediaPlayerHelperListener != null) {
            onMediaPlayerHelperListener.onPause();
        }
    }

    public void destroy() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mPath = null;
        }
        // Ends the polling thread and drops queued progress messages so no onProgress arrives
        // after destruction.
        progressThread = null;
        handler.removeCallbacksAndMessages(null);
    }

    public void stop() {
        // Clears the path but does not reset the player; playing again goes through setPath, whose
        // reset leaves the stopped state.
        mPath = null;
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
        if (onMediaPlayerHelperListener != null) {
            onMediaPlayerHelperListener.onStop();
        }
    }

    /**
     * progress is in seconds and is converted to milliseconds, e.g. 12 seeks to 12000 ms; on API
     * 26 and above SEEK_CLOSEST seeks to the nearest frame rather than a sync point.
     */
    public void seekTo(int progress) {
        if (mMediaPlayer!=null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mMediaPlayer.seekTo(progress*1000L, MediaPlayer.SEEK_CLOSEST);
            }else {
                mMediaPlayer.seekTo(progress*1000);
            }
        }
    }

     class AudioThread implements Runnable {
        public void run() {
            // Loops until progressThread refers to another thread or to null, so a new poller or
            // destroy ends this one within about 100 ms.
            while (Thread.currentThread() == progressThread) {
                try {
                    Thread.sleep(100);
                    // Posts roughly every 100 ms, and only while playing, so a pause or completion
                    // sends nothing while the loop keeps running.
                    if (mMediaPlayer != null && mMediaPlayer.isPlaying()
                            && condition()) {
                        // 得到当前的位置.
                        handler.sendEmptyMessage(mMediaPlayer
                                .getCurrentPosition());
                    }
                } catch (Exception e) {
                   // Exceptions, such as a call on a player released mid-loop, are printed and
                   // polling continues.
                   e.printStackTrace();
                }
            }
        }
    }

}
