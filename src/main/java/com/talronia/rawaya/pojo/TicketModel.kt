/*
 * Immutable pair of a ticket's title and id, both required.
 */
package com.talronia.rawaya.pojo

data class TicketModel(
    val title: String,
    val id: String
)
