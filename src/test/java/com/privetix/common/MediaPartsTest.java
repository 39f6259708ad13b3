/*
 * Tests screenshot detection against a fake media store, and the audio helper's callbacks,
 * progress reports and polling thread. ScreenShotHelper watches the external images URI. Each
 * notifyChange makes it query MediaStoreProvider, which answers with the single row the test put
 * in newest, and the test waits on the query count before moving on to the next row.
 * MediaPlayerHelp is a shared instance that plays through ShadowMediaPlayer with registered fake
 * media info. The test moves the main looper clock forward and counts live threads running the
 * helper's nested AudioThread.
 */
package com.privetix.common;

import static com.privetix.StubBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.privetix.common.utils.audio.helper.DefaultPlayerListener;
import com.privetix.common.utils.audio.helper.MediaPlayerHelp;
import com.privetix.common.utils.screenshot.ScreenShotHelper;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MediaPartsTest {

    /** The host's media store: its newest image row. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * The row that every query returns. It is static because Robolectric creates the provider
         * instance itself, and the test sets it before each change notification.
         * MatrixCursor.addRow needs its length to equal the projection length, so these two values
         * must match the columns the helper asks for, in order.
         */
        static Object[] newest;
        /**
         * Counts answered queries; the test waits for it to rise after each notification before it
         * checks the result or sets the next row.
         */
        static final AtomicInteger queries = new AtomicInteger();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A sort string that contains a limit clause is rejected, so a helper that puts its
            // row limit into the sort order fails here instead of getting a row.
            if (sort.contains("limit")) { // as the media provider since Android 11
                throw new IllegalArgumentException("Invalid token limit");
            }
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(newest);
            // The count rises only after a row has been returned, so a rejected query never lets
            // the waiting test move on.
            queries.incrementAndGet();
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void onlyANewScreenshotRowIsReported() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        ActivityController<TestScreens.Screen> controller = Robolectric.buildActivity(TestScreens.Screen.class).setup();
        TestScreens.Screen screen = controller.get();
        List<String> seen = new CopyOnWriteArrayList<>();
        ScreenShotHelper helper = new ScreenShotHelper();
        // init is called twice with two listeners on the same list, and the single expected entry
        // shows that only one registration reports each screenshot.
        helper.init(screen, (data, dateTaken) -> seen.add(data));
        helper.init(screen, (data, dateTaken) -> seen.add(data));
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        // Three rows: a fresh camera photo outside a screenshot folder, a screenshot path dated 60
        // s in the past, and a fresh screenshot. Only the third is expected to reach the listener.
        Object[][] rows = {
                {"/sdcard/DCIM/Camera/photo.png", System.currentTimeMillis()},
                {"/sdcard/Pictures/Screenshots/old.png", System.currentTimeMillis() - 60_000},
                {"/sdcard/Pictures/Screenshots/Screenshot_1.png", System.currentTimeMillis()}};
        for (Object[] row : rows) {
            MediaStoreProvider.newest = row;
            // The count is read before notifying, so the wait below ends only after a query made
            // for this particular row.
            int before = MediaStoreProvider.queries.get();
            screen.getContentResolver().notifyChange(images, null);
            await(() -> MediaStoreProvider.queries.get() > before);
        }
        assertEquals(List.of("/sdcard/Pictures/Screenshots/Screenshot_1.png"), seen);
        controller.destroy();
        // Destroying the screen leaves no content observers on the images URI.
        assertTrue(shadowOf(screen.getContentResolver()).getContentObservers(images).isEmpty());
    }

    @Test
    public void playerReportsItsStatesAndProgress() throws Exception {
        String path = "/sdcard/word.mp3";
        // The shadow player treats this path as a 3000 ms clip with no preparation delay, and the
        // prepared event reports that duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<String> events = new CopyOnWriteArrayList<>();
        List<Integer> progress = new CopyOnWriteArrayList<>();
        MediaPlayerHelp player = MediaPlayerHelp.getInstance().setOnMediaPlayerHelperListener(new DefaultPlayerListener() {
            @Override
            public void onPrepared(int duration) {
                events.add("prepared " + duration);
            }

            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onComplete() {
                events.add("complete");
            }

            @Override
            public void onError(String path) {
                events.add("error " + path);
            }

            @Override
            public void onPause() {
                events.add("pause");
            }

            @Override
            public void onResume() {
                events.add("resume");
            }

            @Override
            public void onStop() {
                events.add("stop");
            }
        });
        player.setOnProgressListener(progress::add);
        player.setPath(path, true);
        await(() -> events.size() == 2);
        // The start event arrives before the prepared event.
        assertEquals(List.of("start", "prepared 3000"), events);
        // Progress callbacks are timed on the main looper, so its clock has to move forward before
        // any progress is reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        await(() -> !progress.isEmpty());
        player.pause();
        player.resume();
        player.seekTo(2); // seconds
        // After a seek to 2 s, the latest progress value reaches 2000, which shows that progress
        // is reported in milliseconds.
        await(() -> progress.get(progress.size() - 1) >= 2000);
        // Two more seconds pass the 3000 ms end of the clip, which produces complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> events.contains("complete"));
        player.stop();
        assertEquals(List.of("start", "prepared 3000", "pause", "resume", "complete", "stop"), events);

        // No media info is registered for this path, so the error event arrives without any
        // waiting.
        player.setPath("/sdcard/missing.mp3", false);
        assertTrue(events.contains("error /sdcard/missing.mp3"));
        player.setPath(path, true); // a new start replaces the progress thread
        // The restart ends with prepared again, and exactly one polling thread is alive, so the
        // old one was replaced rather than joined by a new one.
        await(() -> events.get(events.size() - 1).equals("prepared 3000") && pollingThreads() == 1);
        player.destroy();
        // destroy stops the polling thread, and the test waits until none is left.
        await(() -> pollingThreads() == 0);
    }

    /**
     * Counts the live threads that have a frame of MediaPlayerHelp's nested AudioThread class
     * anywhere on their current stack.
     */
    private static long pollingThreads() {
        return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().endsWith("MediaPlayerHelp$AudioThread"))).count();
    }
}
