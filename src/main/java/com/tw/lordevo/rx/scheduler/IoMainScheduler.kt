/*
 * Subscribes on RxJava's IO pool and emits on the Android main thread.
 */
package com.tw.lordevo.rx.scheduler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class IoMainScheduler<T> : BaseScheduler<T>(Schedulers.io(), AndroidSchedulers.mainThread())
