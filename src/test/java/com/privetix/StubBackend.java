package com.privetix;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.privetix.common.factory.data.DataSource;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.mvp.login.LoginHelper;
import com.privetix.factory.sp.Account;
import com.privetix.stub.StubServer;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;

/** The stub server, started once, that HttpUtil is pointed at; and a bounded wait for async results. */
public final class StubBackend {
    private static StubServer server;

    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            server = new StubServer(0, "stubs/words.json");
            server.start();
        }
        System.setProperty("gmatword.base_url", server.baseUrl());
        return server;
    }

    /** Idles the main looper until done holds (network calls run on io threads), at most 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks, then idles the main looper (ButterKnife's debounce re-arms there). */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends one request of the app and waits for its success. */
    public static void call(Observable<? extends BaseResult<?>> request) throws InterruptedException {
        AtomicBoolean ok = new AtomicBoolean();
        request.subscribe(result -> ok.set(result.isSuccess()));
        await(ok::get);
    }

    /** A new account, logged in through the app's own password login. */
    public static void loggedIn(String account) throws Exception {
        server().addUser(account, "pass");
        LoginHelper.loginAccount(account, "pass", new DataSource.Callback<Object>() {
            @Override
            public void onDataLoaded(Object data) {
            }

            @Override
            public void onDataNotAvailable(int strRes) {
            }
        });
        await(() -> Account.getUser() != null && account.equals(Account.getUser().getEmail()));
    }
}
