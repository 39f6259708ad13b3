/*
 * Eager singleton whose static block builds the single instance at class load. The instance holds
 * a Gson configured with a date pattern and a fixed pool of four threads. app returns the
 * Application instance, and setup loads the Account.
 */
package com.privetix.factory;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.privetix.common.common.app.Application;
import com.privetix.factory.sp.Account;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 1.加载Account(用户的信息储存类)
 * 2.提供Gson单例和线程池单例
 */
public class Factory {
    //Log的tag
    private static final String TAG = "Factory";

    //饿汉式单例
    private static final Factory instance;
    private final Gson gson;
    private final Executor executor;

    //静态代码块只会执行一次，在加载类的时候
    static {
        // Runs on first use of the class, so any static call such as setup or getGson creates the
        // pool and the Gson.
        instance = new Factory();
    }
    private Factory(){
        //新建一个固定大小4的线程池
        executor = Executors.newFixedThreadPool(4);
        // The pattern has no zone part, so dates are written and read without any time zone offset
        // in the text.
        gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
                .create();
    }

    //获取上下文
    public static Context app(){
        return Application.getInstance();
    }
    //获取gson
    public static Gson getGson(){
        return instance.gson;
    }

    /**
     * Besides loading Account, calling this forces class loading, which builds the singleton if it
     * does not exist yet.
     */
    public static void setup() {
        //加载account类
        Account.load();
    }
}
