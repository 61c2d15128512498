/*
 * Callback for MySMSBroadcastReceiver: onSuccess gets the consent intent, and onFailure reports a
 * timeout.
 */
package com.talronia.rawaya.app

import android.content.Intent

interface SMSBroadcastReceiverListener {
    fun onSuccess(intent: Intent)
    fun onFailure()
}
