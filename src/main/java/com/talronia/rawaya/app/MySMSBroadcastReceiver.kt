/*
 * Receives SMS User Consent broadcasts from Play services SmsRetriever and hands them to the
 * listener. On SUCCESS it passes the consent intent, and on TIMEOUT it calls onFailure. Other
 * status codes and other actions are ignored, and while smsBroadcastReceiverListener is null every
 * result is dropped.
 */
package com.talronia.rawaya.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class MySMSBroadcastReceiver : BroadcastReceiver() {
    var smsBroadcastReceiverListener: SMSBroadcastReceiverListener? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {
            val extras: Bundle? = intent.extras
            val status: Status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
            when (status.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    // When this intent is launched, it asks the user for permission to share the
                    // one matching message.
                    val consentIntent =
                        extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                    smsBroadcastReceiverListener?.onSuccess(consentIntent)

                }
                CommonStatusCodes.TIMEOUT -> {
                    smsBroadcastReceiverListener?.onFailure()
                }
            }
        }
    }
}
