/*
 * Runs upstream work on the calling thread's trampoline queue, then emits results on the main
 * thread.
 */
package com.tw.lordevo.rx.scheduler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TrampolineMainScheduler<T> : BaseScheduler<T>(Schedulers.trampoline(), AndroidSchedulers.mainThread())
