/*
 * Keeps the running Application in a static field set in onCreate, before Factory.setup() runs;
 * getInstance returns null until then.
 */
package com.privetix.common.common.app;

import com.privetix.factory.Factory;

/**
 * desc   : 应用入口，保存全局的Application实例
 */
public class Application extends android.app.Application {
    private static Application instance;

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 加载用户信息
        Factory.setup();
    }
}
