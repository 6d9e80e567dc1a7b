/*
 * Runs upstream work on RxJava's shared single thread and emits results on the main thread.
 */
package com.tw.lordevo.rx.scheduler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SingleMainScheduler<T> : BaseScheduler<T>(Schedulers.single(), AndroidSchedulers.mainThread())
