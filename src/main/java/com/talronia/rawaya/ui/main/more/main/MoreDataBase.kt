/*
 * Builds the fixed list of entries for the more screen, each pairing a title string, an icon
 * drawable and a description string by resource id; each call returns a new list.
 */
package com.talronia.rawaya.ui.main.more.main

import com.talronia.rawaya.R
import com.talronia.rawaya.pojo.MoreModel

class MoreDataBase {

    fun getMoreData() :ArrayList<MoreModel> {

        // Order matters: MoreListAdapter picks each row's click action by position, so the login
        // entry must stay at index 0 and the rest must keep this sequence.
        val moreList = ArrayList<MoreModel>()

        moreList.add(MoreModel(
            R.string.login,
            R.drawable.ic_login,
            R.string.login_description
        ))

        moreList.add(MoreModel(
            R.string.language,
            R.drawable.ic_translate,
            R.string.lang_description
        ))

        moreList.add(MoreModel(
            R.string.terms_text,
            R.drawable.ic_terms_icon,
            R.string.terms_text
        ))

        moreList.add(MoreModel(
            R.string.add_mosque,
            R.drawable.logo,
            R.string.add_mosque_description
        ))

        moreList.add(MoreModel(
            R.string.contact_us,
            R.drawable.ic_mail_outline,
            R.string.contact_us_description
        ))

        moreList.add(MoreModel(
            R.string.share_app,
            R.drawable.ic_share,
            R.string.share_app_description
        ))

        return moreList
    }
}
