/*
 * Tests three factory parts: the transformers that turn a server result code into an ApiException,
 * the persistent Account store kept in shared preferences, and the Alipay helper, whose PayTask
 * has a switch that tests can flip. Results are built locally, so no network is involved. Account
 * state is saved, changed and reloaded with load to see which setters reach storage.
 */
package com.privetix.factory;

import static com.privetix.StubBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.privetix.common.TestScreens;
import com.privetix.common.utils.EncryptUtil;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.login.User;
import com.privetix.factory.net.exception.ApiException;
import com.privetix.factory.net.trans.RxHttpResponseCompact;
import com.privetix.factory.sp.Account;
import com.privetix.factory.sp.IdentSPUtil;
import com.privetix.pay.PayHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.observers.TestObserver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import io.reactivex.subscribers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class FactoryPartsTest {

    /**
     * Builds a result whose message is m followed by the code, for example m99.
     */
    private static BaseResult<String> result(int code) {
        BaseResult<String> result = new BaseResult<>();
        result.setCode(code);
        result.setMessage("m" + code);
        return result;
    }

    private static TestObserver<BaseResult<String>> run(int code, ObservableTransformer<BaseResult<String>, BaseResult<String>> compact)
            throws InterruptedException {
        // The test waits until the stream terminates rather than assuming the transformer finishes
        // before test() returns.
        TestObserver<BaseResult<String>> observer = Observable.just(result(code)).compose(compact).test();
        await(() -> observer.isTerminated());
        return observer;
    }

    @Test
    public void compactPassesResultsAndTurns0And99IntoErrors() throws Exception {
        // Codes 1 and 5 pass through as a single value, while 0 becomes an ApiException that
        // carries code 0.
        run(1, RxHttpResponseCompact.compactOldResult()).assertValueCount(1);
        run(5, RxHttpResponseCompact.compactOldResult()).assertValueCount(1);
        run(0, RxHttpResponseCompact.compactOldResult()).assertError(e -> ((ApiException) e).getCode() == 0);
        // A token is saved first so the logout caused by code 99 can be seen as isLogin turning
        // false.
        IdentSPUtil.INSTANCE.saveToken("t");
        run(99, RxHttpResponseCompact.compactOldResult()).assertError(e -> ((ApiException) e).getCode() == 99);
        assertFalse(Account.isLogin());

        run(1, RxHttpResponseCompact.compact()).assertValueCount(1);
        IdentSPUtil.INSTANCE.saveToken("t");
        // compact also turns code 99 into an ApiException and logs out, like compactOldResult.
        run(99, RxHttpResponseCompact.compact()).assertError(ApiException.class);
        assertFalse(Account.isLogin());
    }

    @Test
    public void accountSurvivesARestartAndLogoutKeepsTheUser() {
        User user = new User();
        user.setUid("7");
        user.setPhone("13600000000");
        Account.login(user);
        Account.setLoginInfo("13600000000", "secret");
        IdentSPUtil.INSTANCE.saveToken("t");
        // setUid only changes memory; load restores the stored uid 7. setPassword and setPhone
        // below do survive a load, so they write to storage.
        Account.setUid("other");
        Account.load();
        assertEquals("7", Account.getUid());
        assertEquals("13600000000", Account.getAccount());
        assertEquals("secret", Account.getPassword());
        Account.setPassword("changed");
        Account.setPhone("13700000000");
        Account.load();
        assertEquals("changed", Account.getPassword());
        assertEquals("13700000000", Account.getAccount());

        Account.setNickName("nick");
        Account.setEmail("a@b.c");
        // The user is stored as encrypted JSON under KEY_USER in the Account preferences, so it is
        // decrypted and parsed with the factory's Gson.
        String stored = EncryptUtil.decrypt(RuntimeEnvironment.getApplication()
                .getSharedPreferences("Account", Context.MODE_PRIVATE).getString("KEY_USER", null));
        User reloaded = Factory.getGson().fromJson(stored, User.class);
        assertEquals("nick", reloaded.getNickname());
        assertEquals("a@b.c", reloaded.getEmail());

        // Logout clears the uid to an empty string and the login state, but keeps the user object
        // and its nickname.
        Account.setLogout();
        assertEquals("", Account.getUid());
        assertFalse(Account.isLogin());
        assertEquals("nick", Account.getUser().getNickname());
    }

    private static Boolean pay(TestScreens.Screen screen) throws InterruptedException {
        // payAli gives a Flowable; the test waits for its single Boolean value.
        TestSubscriber<Boolean> subscriber = PayHelper.INSTANCE.payAli("order-1", screen).test();
        await(() -> subscriber.valueCount() == 1);
        return subscriber.values().get(0);
    }

    @Test
    public void payIsUnpaidUnlessTheTestSetsThePayTaskToPaid() throws Exception {
        TestScreens.Screen screen = Robolectric.setupActivity(TestScreens.Screen.class);
        assertFalse(pay(screen));
        // The finally block resets the PayTask switch, so later tests get the unpaid default.
        PayTask.answerPaidForTest(true);
        try {
            assertTrue(pay(screen));
        } finally {
            PayTask.answerPaidForTest(false);
        }
    }
}
