/*
 * Holds a gift card's id, name and image, all as strings.
 */
package com.talronia.rawaya.pojo

data class GiftCardsModel (
    val id :String,
    val gift_card_name :String,
    val gift_card_image:String
    )
