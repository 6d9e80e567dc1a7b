/*
 * Runs upstream work on RxJava's computation pool and delivers results on Android's main thread.
 */
package com.tw.lordevo.rx.scheduler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ComputationMainScheduler<T> : BaseScheduler<T>(Schedulers.computation(), AndroidSchedulers.mainThread())
