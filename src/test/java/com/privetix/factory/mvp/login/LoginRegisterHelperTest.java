package com.privetix.factory.mvp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.privetix.StubBackend;
import com.privetix.common.factory.data.DataSource;
import com.privetix.factory.constant.Constant;
import com.privetix.factory.sp.Account;
import com.privetix.stub.StubServer;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginRegisterHelperTest {

    private static DataSource.Callback<Object> counting(AtomicInteger loaded) {
        return new DataSource.Callback<Object>() {
            @Override
            public void onDataLoaded(Object data) {
                loaded.incrementAndGet();
            }

            @Override
            public void onDataNotAvailable(int strRes) {
            }
        };
    }

    @Test
    public void signedSmsCodeIsIssuedAndRegisterStoresTheToken() throws Exception {
        StubServer server = StubBackend.server();
        String phone = "13900000001";
        AtomicInteger loaded = new AtomicInteger();
        LoginHelper.getCode(phone, Constant.REGISTER_TYPE, counting(loaded));
        StubBackend.await(() -> loaded.get() == 1);
        String code = server.sentCode(Constant.REGISTER_TYPE, phone);

        assertFalse(Account.isLogin());
        RegisterHelper.register(phone, code, counting(loaded));
        StubBackend.await(() -> loaded.get() == 2);
        assertTrue(Account.isLogin());
        // the code was used up: a second register with it is refused
        RegisterHelper.register(phone, code, counting(loaded));
        Thread.sleep(300);
        StubBackend.await(() -> true);
        assertEquals(2, loaded.get());
    }
}
