/*
 * Login screen driven by LoginPresenter for code and password login, with registration and
 * password recovery handled through RegisterActivity and LoginHelper. Views are found in
 * initWidget, and because the base onCreate calls initData after that, a logged-in user is sent to
 * the plan screen before any input. Every request reads the account and code fields at click time.
 */
package com.privetix.gmatword.ui.login;

import android.content.Intent;
import android.widget.EditText;

import com.privetix.common.common.app.PresenterActivity;
import com.privetix.common.factory.data.DataSource;
import com.privetix.common.utils.ToastUtils;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.constant.Constant;
import com.privetix.factory.mvp.login.LoginContract;
import com.privetix.factory.mvp.login.LoginHelper;
import com.privetix.factory.mvp.login.LoginPresenter;
import com.privetix.factory.sp.Account;
import com.privetix.gmatword.R;
import com.privetix.gmatword.ui.word.WordPlanActivity;

/**
 * 登录：验证码登录、密码登录、找回密码，已登录时直接进入首页
 */
public class LoginActivity extends PresenterActivity<LoginContract.Presenter> implements LoginContract.View {
    private EditText mAccount;
    private EditText mCode;
    private EditText mNewPassword;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginContract.Presenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initWidget() {
        mAccount = findViewById(R.id.et_account);
        mCode = findViewById(R.id.et_code);
        mNewPassword = findViewById(R.id.et_new_password);
        findViewById(R.id.btn_get_code).setOnClickListener(v -> mPresenter.getVerifyCode(account()));
        findViewById(R.id.btn_login_sms).setOnClickListener(v -> mPresenter.loginSMS(account(), code()));
        // Password login reads the password from the code field, the same one SMS login uses.
        findViewById(R.id.btn_login_psw).setOnClickListener(v -> mPresenter.loginAccount(account(), code()));
        findViewById(R.id.btn_register).setOnClickListener(v -> startActivity(new Intent(this, RegisterActivity.class)));
        findViewById(R.id.btn_find_code).setOnClickListener(v -> {
            if (isEmail()) {
                LoginHelper.getEmailCode(account(), Constant.FIND_TYPE, null);
            } else {
                LoginHelper.getCode(account(), Constant.FIND_TYPE, null);
            }
        });
        // The recovery type is 2 for email and 1 otherwise, chosen by the same @ test, and the new
        // password comes from its own field.
        findViewById(R.id.btn_find_password).setOnClickListener(v -> LoginHelper.findPassword(isEmail() ? 2 : 1,
                account(), mNewPassword.getText().toString(), code(), new DataSource.Callback<BaseResult>() {
                    @Override
                    public void onDataLoaded(BaseResult result) {
                        ToastUtils.showShort(result.isSuccess() ? "密码已修改，请用新密码登录" : result.getMessage());
                    }

                    @Override
                    public void onDataNotAvailable(int strRes) {
                        showError(strRes);
                    }
                }));
    }

    @Override
    protected void initData() {
        if (Account.isLogin()) {
            LoginSuccess();
        }
    }

    private String account() {
        // Trimmed, so leading and trailing spaces never reach the request.
        return mAccount.getText().toString().trim();
    }

    private String code() {
        return mCode.getText().toString().trim();
    }

    private boolean isEmail() {
        return account().contains("@");
    }

    @Override
    public void showError(int str) {
        // The base handling runs first, then a toast of the same resource.
        super.showError(str);
        ToastUtils.showShort(str);
    }

    @Override
    public void LoginSuccess() {
        startActivity(new Intent(this, WordPlanActivity.class));
        // finish removes the login screen, so going back from the plan screen does not return
        // here.
        finish();
    }
}
