/*
 * Tests the word notebook screen against the stub server. Words collected through HttpUtil on
 * fixed dates are grouped into one row per day, and the test checks the order toggle, the all-time
 * tab that merges the days, and select, invert and delete in manage mode, with the deletion also
 * reaching the server. A second test opens a review from the notebook into WordStudyActivity and
 * checks the colours of the right and wrong answers.
 */
package com.privetix.gmatword.ui.word;

import static com.privetix.StubBackend.await;
import static com.privetix.StubBackend.call;
import static com.privetix.StubBackend.click;
import static com.privetix.StubBackend.loggedIn;
import static com.privetix.gmatword.ui.word.WordPlanScreensTest.item;
import static com.privetix.gmatword.ui.word.WordPlanScreensTest.next;
import static com.privetix.gmatword.ui.word.WordPlanScreensTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privetix.StubBackend;
import com.privetix.factory.data.review.ReviewItemBean;
import com.privetix.factory.data.word.WordNoteBookData;
import com.privetix.factory.net.HttpUtil;
import com.privetix.gmatword.R;
import com.privetix.stub.StubServer;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class WordNoteBookScreenTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int color(View view) {
        // The background must be a ColorDrawable, or the cast throws.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void collectedWordsByDayOrderTabsManageAndDelete() throws Exception {
        StubServer server = StubBackend.server();
        loggedIn("book@example.com");
        // setToday fixes the collection date: two words on 2026-12-01 and one on 2026-12-02.
        // setToday(null) ends the fixed date.
        server.setToday("2026-12-01");
        call(HttpUtil.collectWord(1011, true));
        call(HttpUtil.collectWord(1012, true));
        server.setToday("2026-12-02");
        call(HttpUtil.collectWord(2011, true));
        server.setToday(null);

        WordNoteBookActivity book = Robolectric.setupActivity(WordNoteBookActivity.class);
        RecyclerView rv = book.findViewById(R.id.rv);
        // Two collection days give two rows.
        await(() -> rv.getAdapter().getItemCount() == 2);
        // By default the newest day comes first, and it has 1 word.
        assertEquals("2026-12-02", text(item(rv, 0), R.id.tv_day));
        assertEquals("共1词", text(item(rv, 0), R.id.tv_total));
        click(book, R.id.iv_order_by_time);
        // After the toggle the older day comes first, with its 2 words.
        assertEquals("2026-12-01", text(item(rv, 0), R.id.tv_day));
        assertEquals("共2词", text(item(rv, 0), R.id.tv_total));

        click(book, R.id.tv_time_total_select);
        // Tab item 1 is the all-time tab, which merges both days into one row of 3 words.
        item(book.findViewById(R.id.rv_tab), 1).performClick();
        assertEquals("全部", text(book.getWindow().getDecorView(), R.id.tv_time_total_select));
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("共3词", text(item(rv, 0), R.id.tv_total));

        click(book, R.id.tv_manage_btn);
        assertEquals("完成", book.tvManageBtn.getText().toString());
        assertEquals(View.VISIBLE, book.llBottomManageBtn.getVisibility());
        assertEquals(View.GONE, book.llBottomBtn.getVisibility());
        click(book, R.id.tv_choose_all);
        // Choose all selects all 3 words, choose opposite inverts that to 0, and tapping one word
        // selects it alone.
        assertEquals("已选3个", book.tvChooseInfo.getText().toString());
        click(book, R.id.tv_choose_opposite);
        assertEquals("已选0个", book.tvChooseInfo.getText().toString());
        withText(item(rv, 0), "abate  v. 减轻，减弱").performClick();
        assertEquals("已选1个", book.tvChooseInfo.getText().toString());

        click(book, R.id.tv_delete);
        // The test waits until the merged row's total drops from 3 to 2 after the delete.
        await(() -> "2".equals(((BaseQuickAdapter<WordNoteBookData, ?>) rv.getAdapter()).getItem(0).getTotal()));
        assertNull(withText(item(rv, 0), "abate  v. 减轻，减弱"));
        AtomicInteger onServer = new AtomicInteger();
        HttpUtil.getNoteBook().subscribe(r -> onServer.set(r.getData().size()));
        await(() -> onServer.get() == 2); // the 2026-12-01 day keeps aberrant, 2026-12-02 keeps benign
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void reviewMarksTheRightAndTheWrongAnswer() throws Exception {
        loggedIn("review@example.com");
        // All four words are collected on the same day, so the notebook shows a single row.
        for (int id : new int[]{1011, 1012, 1013, 1014}) {
            call(HttpUtil.collectWord(id, true));
        }
        WordNoteBookActivity book = Robolectric.setupActivity(WordNoteBookActivity.class);
        await(() -> ((RecyclerView) book.findViewById(R.id.rv)).getAdapter().getItemCount() == 1);
        click(book, R.id.btn_review);
        WordStudyActivity review = next(book, WordStudyActivity.class);
        assertEquals("abate", text(review.getWindow().getDecorView(), R.id.tv_word));
        RecyclerView options = review.findViewById(R.id.rv_options);
        await(() -> options.getAdapter().getItemCount() == 4);
        int right = -1;
        int wrong = -1;
        for (int i = 0; i < 4; i++) {
            ReviewItemBean option = ((BaseQuickAdapter<ReviewItemBean, ?>) options.getAdapter()).getItem(i);
            // The options are lettered A to D in order.
            assertEquals(String.valueOf((char) ('A' + i)), option.getCharacter());
            if (option.isRight()) {
                right = i;
            } else {
                wrong = i;
            }
        }
        // Tapping a wrong option colours it with colorWrong and the right option with colorRight.
        item(options, wrong).performClick();
        int rightColor = review.getColor(R.color.colorRight);
        int wrongColor = review.getColor(R.color.colorWrong);
        assertEquals(wrongColor, color(item(options, wrong)));
        assertEquals(rightColor, color(item(options, right)));
        // one answer a word: a second tap changes nothing
        item(options, right).performClick();
        assertEquals(wrongColor, color(item(options, wrong)));
    }
}
