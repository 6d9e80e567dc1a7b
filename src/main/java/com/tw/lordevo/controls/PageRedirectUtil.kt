/*
 * Returns the user to the main screen in two steps. It first posts a MainMoveEvent with move set
 * to 0 on the default EventBus. It then starts MainViewPageActivity with CLEAR_TOP and SINGLE_TOP,
 * so an existing instance is reused and the activities above it are finished.
 */
package com.tw.lordevo.controls

import android.content.Context
import android.content.Intent

import com.tw.lordevo.event.MainMoveEvent
import com.tw.lordevo.ui.MainViewPageActivity

import org.greenrobot.eventbus.EventBus

object PageRedirectUtil {

    fun goHome(context: Context) {
        val event = MainMoveEvent()
        event.move = 0
        EventBus.getDefault().post(event)
        val intent = Intent(context, MainViewPageActivity::class.java)
        // The flags are assigned first and then added to, so both CLEAR_TOP and SINGLE_TOP end up
        // set on the intent.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        context.startActivity(intent)
    }

}
