/*
 * Drives the word-plan screens under Robolectric across four flows: picking a pack and setting its
 * daily amount on two wheels, studying words until a progress reward can be claimed, binding the
 * progress-row adapter by hand, and deleting a pack with a long press. The static helpers find a
 * bound row by adapter position, search a view tree for an exact text, open the activity that was
 * started next, and turn a wheel so that its change listener fires. Tests that need the backend
 * log in through StubBackend first, and plans are added before the plan screen is set up, so its
 * first load already includes them.
 */
package com.privetix.gmatword.ui.word;

import static com.privetix.StubBackend.await;
import static com.privetix.StubBackend.call;
import static com.privetix.StubBackend.click;
import static com.privetix.StubBackend.loggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privetix.common.TestScreens;
import com.privetix.factory.data.word.ProcessBean;
import com.privetix.factory.data.word.ProcessItemBean;
import com.privetix.factory.net.HttpUtil;
import com.privetix.gmatword.R;
import com.privetix.gmatword.ui.word.adapter.ProcessAdapter;
import com.privetix.gmatword.view.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WordPlanScreensTest {

    /**
     * Returns only after the row at this adapter position has a view holder, because
     * findViewHolderForAdapterPosition gives null until that row is bound and laid out. The second
     * lookup then relies on the holder that the wait saw.
     */
    static View item(RecyclerView rv, int position) throws InterruptedException {
        await(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Searches depth-first, parent before children, and returns the first TextView whose whole
     * text equals the given string, or null. The match is exact, so searching for "1" does not hit
     * a node showing "10". contentEquals compares characters, so styled or spanned text still
     * matches. A view that is not a ViewGroup fails the loop condition at once.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Takes the next started Intent from the shadow of from, which also removes it from that
     * queue, so each launch can be read only once. If nothing was started, intent is null and the
     * call throws. If the class differs, the assertion fails. Otherwise a new instance is built
     * from that Intent and taken through setup.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Sets the value and then calls the listener that the shadow recorded, passing the old and new
     * values as a user's scroll would. The screen's wheel logic runs only through that callback.
     */
    private static void turn(WheelView wheel, int index) {
        int old = wheel.getValue();
        wheel.setValue(index);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, index);
    }

    @Test
    public void choosePackSetThePlanOnTheWheelsAndThePlanShowsIt() throws Exception {
        loggedIn("choose@example.com");
        ChoosePackActivity choose = Robolectric.setupActivity(ChoosePackActivity.class);
        RecyclerView packsOfFirst = item(choose.findViewById(R.id.rv), 0).findViewById(R.id.itemPackRv);
        item(packsOfFirst, 0).performClick();
        WordPackageDetailActivity detail = next(choose, WordPackageDetailActivity.class);
        assertEquals("核心词汇一", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // The checks below assume that all five words of the pack are loaded: days index 4 means 5
        // days at one word a day.
        await(() -> ((RecyclerView) detail.findViewById(R.id.rv)).getAdapter().getItemCount() == 5);

        WheelView words = detail.findViewById(R.id.wheel_words);
        WheelView days = detail.findViewById(R.id.wheel_days);
        assertEquals(4, days.getCurrentIndex()); // 1 a day: 5 days
        turn(words, 1);
        assertEquals(0, days.getCurrentIndex()); // 5 a day: 1 day
        turn(days, 3);
        assertEquals(1, words.getCurrentIndex()); // 4 days need 5 a day, which takes 1 day
        assertEquals(0, days.getCurrentIndex());

        click(detail, R.id.btn_add_plan);
        await(detail::isFinishing);
        next(detail, WordPlanActivity.class);
        // The instance that next started is discarded, and a fresh plan screen is set up instead.
        // The card reads "(0/5)", meaning none of the pack's five words are learned yet.
        // packCardOrEmpty gives "" while the card is unbound, so the condition can be polled
        // safely.
        WordPlanActivity plan = Robolectric.setupActivity(WordPlanActivity.class);
        await(() -> "(0/5)".equals(packCardOrEmpty(plan)));
    }

    @Test
    public void studyingMovesTheProgressAndTheReachedRewardIsClaimed() throws Exception {
        loggedIn("study@example.com");
        call(HttpUtil.addPlan(201, 1));
        // The controller is kept so that the screen can be paused and resumed later, which makes
        // it show progress made in the study screen.
        ActivityController<WordPlanActivity> controller = Robolectric.buildActivity(WordPlanActivity.class).setup();
        WordPlanActivity plan = controller.get();
        RecyclerView process = plan.findViewById(R.id.rv_process);
        // day 1 is the current day; the later days are locked
        await(() -> withText(process, "1") != null);
        assertEquals(null, withText(process, "2"));
        // 8 days and the day-5 reward: the second row holds day 8 and two empty slots, no more
        ViewGroup secondRow = item(process, 1).findViewById(R.id.item_container);
        for (int i = 3; i < 8; i++) {
            assertEquals(View.GONE, secondRow.getChildAt(i).getVisibility());
        }

        item(plan.findViewById(R.id.rv_pack), 0).findViewById(R.id.study).performClick();
        WordStudyActivity study = next(plan, WordStudyActivity.class);
        TextView meaning = study.findViewById(R.id.tv_meaning);
        await(() -> "benign".contentEquals(((TextView) study.findViewById(R.id.tv_word)).getText()));
        assertEquals(View.INVISIBLE, meaning.getVisibility());
        click(study, R.id.ll_card);
        assertEquals(View.VISIBLE, meaning.getVisibility());
        // Four presses go from the first word to the fifth. The "(5/8)" check below shows that all
        // five words reached this way count as learned.
        for (int i = 0; i < 4; i++) {
            click(study, R.id.btn_next);
        }
        await(() -> "coherent".contentEquals(((TextView) study.findViewById(R.id.tv_word)).getText()));
        click(study, R.id.tv_collect);
        await(() -> "已收藏".contentEquals(((TextView) study.findViewById(R.id.tv_collect)).getText()));
        AtomicReference<String> inNotebook = new AtomicReference<>();
        // The notebook is read straight from the backend rather than from a screen. The
        // AtomicReference lets the callback publish the first word of the first day group so that
        // await can read it.
        HttpUtil.getNoteBook().subscribe(r -> inNotebook.set(r.getData().get(0).getWords().get(0).getWord()));
        await(() -> "coherent".equals(inNotebook.get()));

        // Pausing and resuming the plan screen makes it show the new state. With 5 of 8 words
        // learned at one a day, day 5 is reached (5 >= 5 × 1), so its reward shows as unclaimed.
        controller.pause().resume();
        await(() -> "(5/8)".equals(packCardOrEmpty(plan)) && withText(process, "未领取") != null);
        assertNotNull(withText(process, "5")); // day 5 is reached now
        ((View) withText(process, "未领取").getParent()).performClick();
        await(() -> withText(process, "已领取") != null);
    }

    /**
     * Returns "" instead of failing while the first pack card has no holder yet, so await
     * conditions can call it repeatedly.
     */
    private static String packCardOrEmpty(WordPlanActivity plan) {
        RecyclerView.ViewHolder holder = ((RecyclerView) plan.findViewById(R.id.rv_pack)).findViewHolderForAdapterPosition(0);
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(R.id.has_done)).getText().toString();
    }

    private static ProcessItemBean row(int size, int code) {
        List<ProcessBean> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ProcessBean node = new ProcessBean();
            node.setPosition(i + 1);
            node.setProcessCode(code);
            list.add(node);
        }
        ProcessItemBean row = new ProcessItemBean();
        row.setList(list);
        return row;
    }

    @Test
    public void aProgressRowViewShowsOnlyTheNodesOfItsNewRow() {
        TestScreens.Screen screen = Robolectric.setupActivity(TestScreens.Screen.class);
        ProcessAdapter adapter = new ProcessAdapter();
        // The list is copied into an ArrayList because List.of is immutable and the test later
        // replaces entries through getData().set. Entry 0 has no day list at all.
        adapter.setList(new ArrayList<>(List.of(new ProcessItemBean(), row(5, -1))));
        adapter.bindViewHolder(adapter.createViewHolder(new FrameLayout(screen), 0), 0); // a row without its day list
        // The same holder is bound again and again at position 1. This checks that visibility set
        // by one bind is reset by the next, rather than left over from the earlier row's shape.
        BaseViewHolder holder = adapter.createViewHolder(new FrameLayout(screen), 0);
        ViewGroup slots = holder.itemView.findViewById(R.id.item_container);
        adapter.bindViewHolder(holder, 1);
        ProcessItemBean three = row(3, 1);
        three.getList().get(2).setEmpty(true);
        adapter.getData().set(1, three); // the view of a five-node row now shows three slots
        adapter.bindViewHolder(holder, 1);
        for (int i = 0; i < 8; i++) {
            assertEquals(i < 3 ? View.VISIBLE : View.GONE, slots.getChildAt(i).getVisibility());
        }
        adapter.getData().set(1, row(8, 1)); // slots that showed -1 or were blanked show their day again
        adapter.bindViewHolder(holder, 1);
        for (int i = 0; i < 8; i++) {
            assertEquals(View.VISIBLE, ((ViewGroup) slots.getChildAt(i)).getChildAt(1).getVisibility());
        }
    }

    @Test
    public void longPressThenDeleteRemovesThePack() throws Exception {
        loggedIn("delete@example.com");
        call(HttpUtil.addPlan(301, 5));
        WordPlanActivity plan = Robolectric.setupActivity(WordPlanActivity.class);
        RecyclerView packs = plan.findViewById(R.id.rv_pack);
        View card = item(packs, 0);
        assertEquals(View.INVISIBLE, card.findViewById(R.id.delete).getVisibility());
        card.performLongClick();
        // The row is looked up again after the long press instead of reusing card, so the click
        // goes to whatever holder is bound at position 0 at that time.
        item(packs, 0).findViewById(R.id.delete).performClick();
        // One item remains after the only pack is removed. Tapping it must launch
        // ChoosePackActivity, which next asserts.
        await(() -> packs.getAdapter().getItemCount() == 1);
        item(packs, 0).performClick();
        next(plan, ChoosePackActivity.class);
    }
}
