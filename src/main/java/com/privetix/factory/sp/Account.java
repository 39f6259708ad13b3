/*
 * Keeps the signed-in account in static fields and in a private SharedPreferences file named after
 * the class. The user object is stored as Gson JSON encrypted with EncryptUtil under KEY_USER.
 * Account, uid and the encrypted password sit under their own keys, and load() must run at app
 * start to refill the fields from them. Login state itself is judged by the token in IdentSPUtil,
 * not by these fields.
 */
package com.privetix.factory.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.privetix.common.utils.EncryptUtil;
import com.privetix.factory.Factory;
import com.privetix.factory.data.login.User;

public class Account {
    private static final String KEY_USER = "KEY_USER";
    private static final String KEY_ACCOUNT = "KEY_ACCOUNT";
    private static final String KEY_PS = "KEY_PS";
    private static final String KEY_U_ID = "KEY_U_ID";
    private static final String KEY_USER_ID = "KEY_USER_ID";

    private static String account;
    private static String password;
    private static String mUid;
    private static User user;

    /**
     * Writes account, uid and password together, so each caller overwrites all three keys with
     * whatever is currently in memory.
     */
    private static void save() {
        SharedPreferences sp = getAccountSp();
        sp.edit()
                .putString(KEY_ACCOUNT, Account.account)
                .putString(KEY_U_ID, Account.mUid)
                .putString(KEY_PS, EncryptUtil.encrypt(Account.password))
                .apply();
    }

    private static SharedPreferences getAccountSp() {
        return Factory.app().getSharedPreferences(Account.class.getSimpleName(),
                Context.MODE_PRIVATE);

    }

    /**
     * @return 用户 ID
     */
    public static String getUid() {
        return mUid;
    }

    public static void setUid(String uid) {
        Account.mUid = uid;
    }

    /**
     * While the field is null, each call decodes the stored JSON again without caching it, and
     * returns null if no user was saved.
     */
    public static User getUser() {
        if (user == null) {
            return loadUser();
        } else {
            return user;
        }
    }

    private static User loadUser() {
        SharedPreferences sp = getAccountSp();
        String string = sp.getString(KEY_USER, "");
        if (TextUtils.isEmpty(string)) {
            return null;
        } else {
            string = EncryptUtil.decrypt(string);
            return Factory.getGson().fromJson(string, User.class);
        }
    }

    /**
     * Caches the user, takes uid and account from it, and writes both the user JSON and the
     * account keys; the in-memory password is left as it was.
     */
    public static void login(User user) {
        Account.user = user;
        mUid = user.getUid();
        Account.account = user.getPhone();
        saveUser(user);
        save();
    }

    private static void saveUser(User user) {
        String json = Factory.getGson().toJson(user);
        String encrypt = EncryptUtil.encrypt(json);
        getAccountSp().edit().putString(KEY_USER, encrypt).apply();
    }

    public static void login(String account) {
        Account.account = account;
        save();
    }

    public static void setLoginInfo(String account, String password) {
        Account.account = account;
        Account.password = password;
        save();
    }


    public static void register(String accounts) {
        Account.account = accounts;
        save();
    }

    public static void login(String account, String password) {
        Account.account = account;
        Account.password = password;
        save();
    }

    /**
     * The new password goes into the stored user, into memory and into KEY_PS.
     */
    public static void setPassword(String password) {
        User user = getUser();
        user.setPassword(password);
        Account.password = password;
        saveUser(user);
        save();
    }

    /**
     * Like the other profile setters, this expects a stored user, since getUser() may return null;
     * only KEY_USER is rewritten.
     */
    public static void setNickName(String nickName) {
        User user = getUser();
        user.setNickname(nickName);
        saveUser(user);
    }

    public static void setPhoto(String photo) {
        User user = getUser();
        user.setImage(photo);
        saveUser(user);
    }

    public static void setPhone(String phone) {
        User user = getUser();
        // The new phone is the account, in memory and in KEY_ACCOUNT.
        Account.account = phone;
        user.setPhone(phone);
        saveUser(user);
        save();
    }

    public static void setEmail(String email) {
        User user = getUser();
        user.setEmail(email);
        saveUser(user);
    }

    /**
     * 当app加载的时候
     */
    public static void load() {
        SharedPreferences sp = getAccountSp();
        // The uid defaults to "0" when nothing was saved, whereas setLogout stores an empty
        // string.
        mUid = sp.getString(KEY_U_ID, "0");
        Account.account = sp.getString(KEY_ACCOUNT, null);
        Account.password = EncryptUtil.decrypt(sp.getString(KEY_PS, null));
    }

    public static String getAccount() {
        return account;
    }

    public static String getPassword() {
        return password;
    }

    /**
     * @return 判断是否登录
     */
    public static boolean isLogin() {
        // 存在即登录返回true
        return !TextUtils.isEmpty(IdentSPUtil.INSTANCE.getToken());

    }

    /**
     * Clears the uid, cookie and token, which makes isLogin false; account and password stay
     * stored.
     */
    public static void setLogout() {
        mUid = "";
        save();
        IdentSPUtil.INSTANCE.saveCookie("");
        IdentSPUtil.INSTANCE.saveToken("");
    }
}
