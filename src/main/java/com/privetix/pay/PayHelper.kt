/*
 * Runs an Alipay payment and reports the outcome as a Boolean stream. The blocking payV2 call runs
 * on the io scheduler, its result map is wrapped in PayResult, and the outcome is delivered on the
 * main thread.
 */
package com.privetix.pay

import android.text.TextUtils
import android.util.Log
import com.alipay.sdk.app.PayTask
import com.privetix.common.common.app.Activity
import com.privetix.gmatword.ui.leidou.PayResult
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object PayHelper{
    fun payAli(orderInfo : String, activity: Activity) : Flowable<Boolean>{
        return Flowable.create(FlowableOnSubscribe<Map<String, String>> {
            val alipay = PayTask(activity)
            val result = alipay.payV2(orderInfo, true)
            it.onNext(result)
        }, BackpressureStrategy.BUFFER).flatMap {map ->
            val payResult = PayResult(map)
            Log.d("支付-支付宝", payResult.toString())
            // Only the status "9000" counts as success; any other code, or a null status, emits
            // false.
            val resultStatus = payResult.resultStatus
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                Flowable.just(true)
            } else {
                Flowable.just(false)
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
