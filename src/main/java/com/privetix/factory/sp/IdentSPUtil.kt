/*
 * Key-value store for identity data in a private SharedPreferences file; writes use apply, so they
 * are visible in memory at once and reach disk in the background.
 */
package com.privetix.factory.sp

import android.content.Context
import android.content.SharedPreferences
import com.privetix.factory.Factory

/**
 * 登录凭证等身份信息的存储
 */
object IdentSPUtil {
    private const val KEY_TOKEN = "KEY_TOKEN"
    private const val KEY_COOKIE = "KEY_COOKIE"
    private const val KEY_NEW_REGISTER = "KEY_NEW_REGISTER"
    private const val KEY_WECHAT = "KEY_WECHAT"

    private val sp: SharedPreferences
        get() = Factory.app().getSharedPreferences("IdentSPUtil", Context.MODE_PRIVATE)

    /**
     * Never returns null; saveToken(null) removes the key, since putString with null acts as
     * remove.
     */
    fun getToken(): String = sp.getString(KEY_TOKEN, "") ?: ""

    fun saveToken(token: String?) = sp.edit().putString(KEY_TOKEN, token).apply()

    fun saveCookie(cookie: String?) = sp.edit().putString(KEY_COOKIE, cookie).apply()

    fun setIsNewRegister(isNew: Boolean) = sp.edit().putBoolean(KEY_NEW_REGISTER, isNew).apply()

    fun setWechat(wechat: String?) = sp.edit().putString(KEY_WECHAT, wechat).apply()
}
