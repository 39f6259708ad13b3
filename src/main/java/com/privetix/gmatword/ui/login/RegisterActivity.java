/*
 * Registration screen that passes user input to a RegisterPresenter and reacts to its results.
 * Phone sign-up has two steps: the code button asks the presenter for an SMS code, and an
 * "RX_JUMP_CODE" event on the shared RxBus then reveals the code step. Email sign-up sends the
 * address, password and code together. registerSuccess, called back through RegisterContract.View,
 * opens the plan screen.
 */
package com.privetix.gmatword.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.blankj.rxbus.RxBus;
import com.privetix.common.common.app.PresenterActivity;
import com.privetix.factory.mvp.login.RegisterContract;
import com.privetix.factory.mvp.login.RegisterPresenter;
import com.privetix.gmatword.R;
import com.privetix.gmatword.ui.word.WordPlanActivity;

/**
 * 注册：手机号（短信验证码发出后进入验证码步骤）或邮箱加密码
 */
public class RegisterActivity extends PresenterActivity<RegisterContract.Presenter> implements RegisterContract.View {
    private EditText mPhone;
    private EditText mEmail;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected RegisterContract.Presenter initPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    protected void initWidget() {
        mPhone = findViewById(R.id.et_phone);
        mEmail = findViewById(R.id.et_email);
        // The boolean passed to getCode selects the channel: true for the phone number, false for
        // the email address below.
        findViewById(R.id.btn_phone_code).setOnClickListener(v -> mPresenter.getCode(text(mPhone), true));
        // Phone registration passes two strings (number, SMS code); the email button uses the
        // three-argument overload.
        findViewById(R.id.btn_register_phone).setOnClickListener(v ->
                mPresenter.register(text(mPhone), text(findViewById(R.id.et_phone_code))));
        findViewById(R.id.btn_email_code).setOnClickListener(v -> mPresenter.getCode(text(mEmail), false));
        findViewById(R.id.btn_register_email).setOnClickListener(v -> mPresenter.register(text(mEmail),
                text(findViewById(R.id.et_password)), text(findViewById(R.id.et_email_code))));
        // 短信验证码发出后才显示验证码输入
        RxBus.getDefault().subscribe(this, "RX_JUMP_CODE", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String phone) {
                // The event's phone payload is ignored; receiving any event is enough to show the
                // step.
                findViewById(R.id.ll_code_step).setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Trims so spaces around typed values never reach the presenter.
     */
    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    @Override
    public void registerSuccess() {
        startActivity(new Intent(this, WordPlanActivity.class));
        // Finishing removes registration from the back stack, so Back from the plan screen does
        // not return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops the subscription keyed by this activity before teardown, so a late event does not
        // touch views of a destroyed screen.
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
