/*
 * Records one order status change with its date and a note, all required non-null strings.
 */
package com.talronia.rawaya.pojo

data class history(
        val orderStatusDate : String ,
        val orderStatus: String ,
        val orderStatusNote :String
)
