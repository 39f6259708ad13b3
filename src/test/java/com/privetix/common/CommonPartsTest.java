/*
 * Robolectric tests for three shared UI parts: the placeholder view that switches between empty,
 * error, loading and content states, the loading dialog a screen shows, and the presenter activity
 * and fragment templates from TestScreens. Each test first starts a TestScreens.Screen activity,
 * which supplies the themed context, the fragment manager and the lifecycle. For the placeholder,
 * a content view is bound to it and the test checks both visibilities after each trigger call. The
 * last test follows the template hooks through a fragment detach and reattach, then destroys the
 * activity and checks that both presenters no longer hold their view.
 */
package com.privetix.common;

import static com.privetix.StubBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privetix.common.common.widget.EmptyView;
import com.privetix.common.common.widget.LoadingDialog;
import com.privetix.gmatword.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommonPartsTest {

    @Test
    public void emptyViewSwitchesItselfAndTheBoundViews() {
        // setupActivity takes the activity through create, start and resume, so the inflated views
        // get the activity's theme and the activity can show dialogs.
        TestScreens.Screen screen = Robolectric.setupActivity(TestScreens.Screen.class);
        EmptyView empty = new EmptyView(screen);
        TextView text = empty.findViewById(R.id.txt_empty);
        View content = new View(screen);
        // After bind, every trigger call sets the bound content view to the opposite visibility of
        // the placeholder, as the next asserts check in both directions.
        empty.bind(content);

        empty.triggerEmpty();
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, content.getVisibility());
        empty.triggerOk();
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, content.getVisibility());
        // Passing false takes the empty branch, so the content view is hidden again.
        empty.triggerOkOrEmpty(false);
        assertEquals(View.GONE, content.getVisibility());
        empty.triggerNetError();
        // A network error puts the prompt_error text into the placeholder's own text view, not
        // into a toast.
        assertEquals(screen.getString(R.string.prompt_error), text.getText().toString());
        empty.triggerEmptyText("空");
        assertEquals("空", text.getText().toString());
        empty.triggerOkOrEmpty(true);
        // The preceding true call hid the placeholder; triggerError makes it visible again and
        // also posts a toast with the same text.
        empty.triggerError(R.string.prompt_error);
        // The toast is only registered once pending main looper tasks run, so ShadowToast would
        // otherwise return an older toast or null.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.prompt_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, empty.getVisibility());
        empty.triggerLoading();
        assertEquals(screen.getString(R.string.prompt_loading), text.getText().toString());

        // a layout names the error text by its string resource
        EmptyView fromLayout = new EmptyView(screen, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.comErrorText, "@string/prompt_loading").build());
        // The attribute set supplies the error text, so a network error shows the loading prompt
        // instead of prompt_error.
        fromLayout.triggerNetError();
        assertEquals(screen.getString(R.string.prompt_loading),
                ((TextView) fromLayout.findViewById(R.id.txt_empty)).getText().toString());
    }

    @Test
    public void loadingDialogShowsTheTipAndIsBuiltAnewAfterHide() throws Exception {
        TestScreens.Screen screen = Robolectric.setupActivity(TestScreens.Screen.class);
        screen.showLoading("稍等");
        // getLatestDialog returns the most recently shown dialog, which here is the one
        // showLoading created.
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first instanceof LoadingDialog && first.isShowing());
        assertEquals("稍等", ((TextView) first.findViewById(R.id.tv)).getText().toString());
        ImageView image = first.findViewById(R.id.ivLoading);
        // The test polls until the loading image has a drawable rather than asserting it right
        // away.
        await(() -> image.getDrawable() != null);
        screen.hideLoading();
        assertTrue(!first.isShowing());
        screen.showLoading("再等");
        // After hideLoading, the next showLoading builds a new dialog instead of reusing the
        // hidden one, and the new one carries the new tip.
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertEquals("再等", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv)).getText().toString());
    }

    @Test
    public void templatesRunInOrderAndThePresenterLivesWithTheScreen() {
        // The controller is kept so the test can destroy the activity at the end and watch the
        // presenters let go of their views.
        ActivityController<TestScreens.Screen> controller = Robolectric.buildActivity(TestScreens.Screen.class).setup();
        TestScreens.Screen screen = controller.get();
        // The presenter returned by initPresenter is the same instance that the template stores in
        // mPresenter.
        assertSame(screen.created, screen.presenter());

        TestScreens.Part part = new TestScreens.Part();
        Bundle args = new Bundle();
        args.putString("k", "v");
        part.setArguments(args);
        // Each commitNow runs synchronously, so the hooks have already been called when the next
        // transaction starts.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, part).commitNow();
        // Detaching and reattaching destroys and rebuilds the fragment's view while keeping the
        // same fragment instance and its calls list.
        screen.getSupportFragmentManager().beginTransaction().detach(part).commitNow();
        screen.getSupportFragmentManager().beginTransaction().attach(part).commitNow();
        // Trace: initArgs runs once, and the first view build runs before, widget, first and data.
        // The rebuild after attach runs before, widget and data again, so onFirstInit and initArgs
        // are not repeated.
        assertEquals("[args:v, before, widget, first, data, before, widget, data]", part.calls.toString());
        assertSame(part.created, part.presenter());

        // Destroying the activity also destroys the fragment it holds, and both presenters then
        // return a null view.
        controller.destroy();
        assertNull(screen.presenter().view());
        assertNull(part.presenter().view());
    }
}
