/*
 * Factory that returns a new IO-to-main-thread transformer instance on each call.
 */
package com.tw.lordevo.rx.scheduler

object SchedulerUtils {

     fun <T> ioToMain(): IoMainScheduler<T> {
        return IoMainScheduler()
    }


}
