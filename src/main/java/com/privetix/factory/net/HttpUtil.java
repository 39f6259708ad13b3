/*
 * Builds and caches one Retrofit service, then exposes each endpoint as a static method returning
 * an RxJava Observable. Every public method gets the service from api(), applies schedule() and
 * returns a cold stream, so the request runs once per subscription. The two login calls and
 * getUserInfoByLogin add side effects that store the token in IdentSPUtil and the user through
 * Account before results reach the subscriber. The static api and apiUrl are shared state guarded
 * by the synchronized api().
 */
package com.privetix.factory.net;

import com.privetix.factory.Factory;
import com.privetix.factory.R;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.login.AccountLoginData;
import com.privetix.factory.data.login.CodeData;
import com.privetix.factory.data.login.RegistLoginData;
import com.privetix.factory.data.login.User;
import com.privetix.factory.data.recite.WordSimpleData;
import com.privetix.factory.data.word.ChoosePackData;
import com.privetix.factory.data.word.MyWordPackageData;
import com.privetix.factory.data.word.PackageDetailsData;
import com.privetix.factory.data.word.ProcessItemBean;
import com.privetix.factory.data.word.WordNoteBookData;
import com.privetix.factory.data.word.WordsIdBean;
import com.privetix.factory.sp.Account;
import com.privetix.factory.sp.IdentSPUtil;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 网络请求：每个请求在io线程执行，结果回到主线程；每个请求都带上登录的token。
 * 服务器地址取系统属性gmatword.base_url，没有时取资源base_url。
 */
public class HttpUtil {
    /**
     * Cached service, rebuilt by api() when the base URL changes.
     */
    private static Api api;
    /**
     * The base URL the cached service was built with, compared on each api() call.
     */
    private static String apiUrl;

    interface Api {
        @GET("code/before")
        Observable<BaseResult<CodeData>> getVerifyCodeBefore();

        /**
         * Raw BaseResult, so callers read only code and message, since data has no declared type.
         */
        @FormUrlEncoded
        @POST("code/sms")
        Observable<BaseResult> getVerifyCode(@Field("phone") String phone, @Field("type") String type, @Field("sign") String sign);

        @FormUrlEncoded
        @POST("code/email")
        Observable<BaseResult<CodeData>> getEmailCode(@Field("email") String email, @Field("type") String type);

        @FormUrlEncoded
        @POST("login/sms")
        Observable<BaseResult<AccountLoginData>> loginSMS(@Field("phone") String phone, @Field("code") String code);

        @FormUrlEncoded
        @POST("login/account")
        Observable<BaseResult<AccountLoginData>> loginAccount(@Field("account") String account, @Field("password") String password);

        @GET("user/info")
        Observable<BaseResult<User>> getUserInfoByLogin();

        @FormUrlEncoded
        @POST("password/find")
        Observable<BaseResult> findPass(@Field("type") int type, @Field("account") String account, @Field("password") String password, @Field("code") String code);

        @FormUrlEncoded
        @POST("register")
        Observable<BaseResult<RegistLoginData>> register(@Field("type") String type, @Field("account") String account, @Field("code") String code, @Field("password") String password);

        @GET("pack/categories")
        Observable<BaseResult<ChoosePackData>> getPackCategories();

        @GET("pack/words")
        Observable<BaseResult<PackageDetailsData>> getPackWords(@Query("id") int id);

        @GET("plan/packs")
        Observable<BaseResult<MyWordPackageData>> getPlanPacks();

        @FormUrlEncoded
        @POST("plan/add")
        Observable<BaseResult<Object>> addPlan(@Field("id") int id, @Field("perDay") int perDay);

        @FormUrlEncoded
        @POST("plan/delete")
        Observable<BaseResult<Object>> deletePlan(@Field("id") int id);

        @GET("plan/process")
        Observable<BaseResult<List<ProcessItemBean>>> getPlanProcess(@Query("id") int id);

        @FormUrlEncoded
        @POST("plan/reward")
        Observable<BaseResult<Object>> claimReward(@Field("id") int id, @Field("position") int position);

        @GET("plan/words")
        Observable<BaseResult<List<WordSimpleData>>> getPlanWords(@Query("id") int id);

        @FormUrlEncoded
        @POST("plan/learn")
        Observable<BaseResult<Object>> learnWord(@Field("id") int id, @Field("wordId") int wordId);

        @FormUrlEncoded
        @POST("book/collect")
        Observable<BaseResult<Object>> collectWord(@Field("wordId") int wordId, @Field("collect") int collect);

        @GET("book")
        Observable<BaseResult<List<WordNoteBookData>>> getNoteBook();

        @POST("book/delete")
        Observable<BaseResult<Object>> deleteNoteBookWords(@Body WordsIdBean ids);
    }

    /**
     * Looks up the base URL on every call, so a changed system property takes effect on the next
     * request built. For example, setting gmatword.base_url to another host makes the next call
     * see a url different from apiUrl and build a fresh client and service, and later calls with
     * the same URL reuse them. Retrofit requires the base URL to end in a slash, or build throws
     * IllegalArgumentException.
     */
    private static synchronized Api api() {
        // The system property overrides the string resource, and the resource is read on every
        // call even when the property is set.
        String url = System.getProperty("gmatword.base_url", Factory.app().getString(R.string.base_url));
        if (api == null || !url.equals(apiUrl)) {
            // The interceptor reads the token at request time, not at build time, so a token saved
            // after login is used without rebuilding the client.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("token", IdentSPUtil.INSTANCE.getToken()).build()))
                    .build();
            api = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(Factory.getGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(Api.class);
            // Recorded only after a successful build, so a failed build is retried on the next
            // call.
            apiUrl = url;
        }
        return api;
    }

    // io线程请求，主线程回调
    private static <T> ObservableTransformer<T, T> schedule() {
        // subscribeOn puts the network call on the io pool and observeOn delivers results on the
        // main thread, so subscribers may touch views directly.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    // 登录成功保存token
    private static Observable<BaseResult<AccountLoginData>> saveToken(Observable<BaseResult<AccountLoginData>> login) {
        // doOnNext runs before compose, so the token is written on the io thread before the
        // subscriber sees the result, and a getUserInfoByLogin started from the subscriber already
        // carries the new token. A success with null data throws here and reaches the subscriber
        // as onError.
        return login.doOnNext(result -> {
            // Failed logins leave the stored token unchanged.
            if (result.isSuccess()) {
                IdentSPUtil.INSTANCE.saveToken(result.getData().getToken());
            }
        }).compose(schedule());
    }

    /**
     * Business failures arrive through onNext with isSuccess false; only transport errors and
     * non-2xx HTTP statuses reach onError.
     */
    public static Observable<BaseResult<CodeData>> getVerifyCodeBefore() {
        // api() runs when this method is called, not at subscription, so the base URL is fixed
        // when the Observable is built.
        return api().getVerifyCodeBefore().compose(schedule());
    }

    public static Observable<BaseResult> getVerifyCode(String phone, String type, String sign) {
        return api().getVerifyCode(phone, type, sign).compose(schedule());
    }

    public static Observable<BaseResult<CodeData>> getEmailCode(String email, String type) {
        return api().getEmailCode(email, type).compose(schedule());
    }

    public static Observable<BaseResult<AccountLoginData>> loginSMS(String phone, String code) {
        return saveToken(api().loginSMS(phone, code));
    }

    public static Observable<BaseResult<AccountLoginData>> loginAccount(String account, String psw) {
        return saveToken(api().loginAccount(account, psw));
    }

    public static Observable<BaseResult<User>> getUserInfoByLogin() {
        // Same ordering as saveToken: Account.login runs on the io thread before the subscriber's
        // onNext, and only for a successful result.
        return api().getUserInfoByLogin().doOnNext(result -> {
            if (result.isSuccess()) {
                Account.login(result.getData());
            }
        }).compose(schedule());
    }

    public static Observable<BaseResult> findPass(int type, String account, String password, String code) {
        return api().findPass(type, account, password, code).compose(schedule());
    }

    public static Observable<BaseResult<RegistLoginData>> register(String type, String account, String code, String password) {
        // Unlike the two login calls, nothing is stored here even though RegistLoginData carries a
        // token.
        return api().register(type, account, code, password).compose(schedule());
    }

    public static Observable<BaseResult<ChoosePackData>> getPackCategories() {
        return api().getPackCategories().compose(schedule());
    }

    public static Observable<BaseResult<PackageDetailsData>> getPackWords(int id) {
        return api().getPackWords(id).compose(schedule());
    }

    public static Observable<BaseResult<MyWordPackageData>> getPlanPacks() {
        return api().getPlanPacks().compose(schedule());
    }

    public static Observable<BaseResult<Object>> addPlan(int id, int perDay) {
        return api().addPlan(id, perDay).compose(schedule());
    }

    public static Observable<BaseResult<Object>> deletePlan(int id) {
        return api().deletePlan(id).compose(schedule());
    }

    public static Observable<BaseResult<List<ProcessItemBean>>> getPlanProcess(int id) {
        return api().getPlanProcess(id).compose(schedule());
    }

    public static Observable<BaseResult<Object>> claimReward(int id, int position) {
        return api().claimReward(id, position).compose(schedule());
    }

    public static Observable<BaseResult<List<WordSimpleData>>> getPlanWords(int id) {
        return api().getPlanWords(id).compose(schedule());
    }

    public static Observable<BaseResult<Object>> learnWord(int id, int wordId) {
        return api().learnWord(id, wordId).compose(schedule());
    }

    public static Observable<BaseResult<Object>> collectWord(int wordId, boolean collect) {
        // The flag is sent as 1 for true and 0 for false.
        return api().collectWord(wordId, collect ? 1 : 0).compose(schedule());
    }

    public static Observable<BaseResult<List<WordNoteBookData>>> getNoteBook() {
        return api().getNoteBook().compose(schedule());
    }

    public static Observable<BaseResult<Object>> deleteNoteBookWords(WordsIdBean ids) {
        return api().deleteNoteBookWords(ids).compose(schedule());
    }
}
