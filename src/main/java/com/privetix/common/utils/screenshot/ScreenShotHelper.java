/*
 * Watches the internal and external image collections in the media store and reports new
 * screenshots to a listener. init registers a destroy hook on the activity and starts a handler
 * thread. It then registers two MediaContentObservers, whose onChange posts the watched collection
 * URI to RxBus under SCREEN_DATA. The helper's own subscription parses that URI, queries the
 * newest row, and hands its path and date taken to checkScreenShot. The listener is called only
 * for images taken after listening began, no more than 10 seconds old, whose path contains a
 * keyword. release undoes all of this, and runs at the start of each init and on the activity's
 * ON_DESTROY.
 */
package com.privetix.common.utils.screenshot;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.blankj.rxbus.RxBus;
import com.privetix.common.common.app.Activity;
import com.privetix.common.utils.LogUtil;

public class ScreenShotHelper {
    private String TAG = "截屏";
    /**
     * 读取媒体数据库时需要读取的列：DATA,DATE_TAKEN
     */
    private static final String[] MEDIA_PROJECTIONS = {
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN
    };
    /**
     * 截屏图片路径的特征关键字，用于匹配
     */
    private static final String[] KEYWORDS = {
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "Screenshots", "screencapture", "screen_capture", "screen-capture",
            "screen capture", "screencap", "screen_cap", "screen-cap", "screen cap"
    };
    /**
     * RxBus tag shared by the observers' post and init's subscribe; both must use this same string
     * for a change to reach handleMediaContentChange.
     */
    public static final String SCREEN_DATA = "SCREEN_DATA";

    // 内部存储器内容观察者
    private ContentObserver mInternalObserver;
    // 外部存储器内容观察者
    private ContentObserver mExternalObserver;
    // 每次有新截屏时，回调图片的地址和时间
    private onScreenListener onScreenListener;
    // 运行在监听线程上的Handler，用于接收内容观察者的回调
    private Handler mHandler;
    /**
     * Owns the looper that mHandler runs on; release quits it, so each init builds a new thread
     * and handler rather than reusing these.
     */
    private HandlerThread mHandlerThread;

    /**
     * 只监听这段时间之后的新图片，避免将以前的也拿过来用了
     */
    private long mStartListenTime;

    // 注册了监听的界面；它销毁时释放观察者、线程和订阅
    private Activity mContext;
    /**
     * Kept in a final field so release can remove the exact instance that init added; a fresh
     * lambda would not match in removeObserver.
     */
    private final LifecycleEventObserver mDestroyObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) {
            release();
        }
    };

    public interface onScreenListener {
        void onScreen(String data,long dateTaken);
    }

    /**
     * 将所有的对象初始化并开启监听
     *
     * @param context Context
     */
    public void init(Activity context, onScreenListener onScreenListener) {
        // 再次初始化时先释放上一次的监听
        release();
        // release treats a non-null mContext as "currently registered", so setting it here is what
        // lets the next init or ON_DESTROY undo this setup.
        mContext = context;
        context.getLifecycle().addObserver(mDestroyObserver);

        this.onScreenListener = onScreenListener;
        // 记录开始监听的时间戳
        mStartListenTime = System.currentTimeMillis();

        // 创建专门用于监听的线程，相当于新建了个worker
        mHandlerThread = new HandlerThread("Screenshot_Observer");
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        mHandlerThread.start();

        // 创建关联了HandlerThread的Handler
        mHandler = new Handler(mHandlerThread.getLooper());

        // 创建内容观察者
        mInternalObserver = new MediaContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, mHandler);
        // Both observers deliver onChange on mHandler, so the RxBus post happens on the helper's
        // own thread, not the caller's.
        mExternalObserver = new MediaContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mHandler);

        // 注册内容观察者
        context.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                false,
                mInternalObserver
        );
        // With notifyForDescendants false, only notifications for this exact collection URI or its
        // ancestors reach the observer, not ones sent only for a single image's child URI.
        context.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                false,
                mExternalObserver
        );

        // The subscription is keyed to this helper. Every event does a full media query, so
        // repeated events mean repeated queries.
        RxBus.getDefault().subscribe(this, SCREEN_DATA,new RxBus.Callback<String>() {
            @Override
            public void onEvent(String uri) {
                LogUtil.i("监听到数据了" + uri);
                // The string is the collection URI an observer posted, so the query runs against
                // whichever store changed; context is init's parameter, captured here, not
                // mContext.
                handleMediaContentChange(context, Uri.parse(uri));
            }
        });

    }

    /**
     * A second call returns at once because mContext is cleared at the end; the old observer and
     * thread fields stay set but are unused until init replaces them.
     */
    private void release() {
        if (mContext == null) {
            return;
        }
        mContext.getLifecycle().removeObserver(mDestroyObserver);
        mContext.getContentResolver().unregisterContentObserver(mInternalObserver);
        mContext.getContentResolver().unregisterContentObserver(mExternalObserver);
        mHandlerThread.quit();
        // Drops the subscription keyed to this helper, so calling init again does not stack a
        // second callback for SCREEN_DATA.
        RxBus.getDefault().unregister(this);
        mContext = null;
    }


    /**
     * 处理获取到的第一行数据
     *
     * @param context Context
     */
    private void handleMediaContentChange(Context context,Uri contentUri) {

        Cursor cursor = null;
        // Only the first, most recently modified row is read. The sort string carries no LIMIT,
        // which the media provider rejects from Android 11.
        try {
            // 数据改变时查询数据库中最后修改的一条数据
            cursor = context.getContentResolver().query(
                    contentUri,
                    MEDIA_PROJECTIONS,
                    null,
                    null,
                    MediaStore.Images.ImageColumns.DATE_MODIFIED + " desc"
            );

            // A null cursor means the provider gave no result; nothing is reported.
            if (cursor == null) {
                return;
            }

            // An empty collection has no first row, so nothing is reported.
            if (!cursor.moveToFirst()) {
                return;
            }

            // 获取各列的索引
            int dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            int dateTakenIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);


            // 获取行数据
            String data = cursor.getString(dataIndex);
            long dateTaken = cursor.getLong(dateTakenIndex);

            // 处理获取到的第一行数据
            handleMediaRowData(data, dateTaken);

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // Runs on every path, including both early returns and the exception path, so the
            // cursor is never left open.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }


    /**
     * 处理获取到的一行数据
     *
     * @param data      String
     * @param dateTaken long
     */
    private void handleMediaRowData(String data, long dateTaken) {
        // With no listener there is nobody to tell, so the check and the log are skipped.
        if (null==onScreenListener){
            return;
        }
        if (checkScreenShot(data, dateTaken)) {
            Log.d(TAG, data + " ---" + dateTaken);
            if (onScreenListener != null) {
                onScreenListener.onScreen(data,dateTaken);
            }
        } else {
            Log.d(TAG, "Not screenshot event");
        }
    }


    /**
     * 判断指定的数据行是否是截屏生成的图片
     *
     * @param data       String
     * @param dateTaken  long
     * @return boolean
     */
    private boolean checkScreenShot(String data, long dateTaken) {
        // Lowercasing makes the match case-insensitive against the lowercase keywords; a null path
        // throws here, and handleMediaContentChange's catch swallows it, so no callback fires.
        data = data.toLowerCase();
        /**
         * 判断依据一: 时间判断
         */
        //如果加入数据库的时间在开始监听之前，或者与当前时间相差大于10秒，则认为当前没有截屏
        if (dateTaken >= mStartListenTime && System.currentTimeMillis() - dateTaken <= 10 * 1000) {
            /**
             * 判断依据二: 路径判断
             */
            //判断图片路径是否含有指定的关键字之一，如果有，则认为当前截屏了
            for (String keyword : KEYWORDS) {
                // Example: a path such as /Pictures/Screenshots/Screenshot_1.png lowercases to
                // contain "screenshot" and matches on the first keyword.
                if (data.contains(keyword)) {
                    return true;
                }
            }
        }
        // Example: listening began at 1,000,000 ms and the image was taken at 1,003,000. At
        // 1,008,000 the age is 5,000 and passes; at 1,014,000 the age is 11,000, which exceeds
        // 10,000, so the result is false.
        return false;
    }

    /**
     * 媒体内容观察者：数据变化时把观察的uri发到RxBus的SCREEN_DATA
     */
    private class MediaContentObserver extends ContentObserver {
        /**
         * The collection this observer is registered on; only this URI is posted, never the
         * changed item's own URI.
         */
        private final Uri mContentUri;

        MediaContentObserver(Uri contentUri, Handler handler) {
            super(handler);
            mContentUri = contentUri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Every change to the collection posts, including edits and deletions; the re-query
            // and checkScreenShot decide whether it was a new screenshot.
            RxBus.getDefault().post(mContentUri.toString(), SCREEN_DATA);
        }
    }
}
