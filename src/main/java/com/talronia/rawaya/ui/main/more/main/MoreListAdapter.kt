/*
 * Shows each entry built by MoreDataBase in a MoreListVH row and picks what each tap does by its
 * position. The first row follows the login state: when logged in, it shows the user's name and
 * mobile and opens the profile update screen; otherwise it shows the stored login entry and opens
 * LoginActivity. The other rows open settings, a static page, the add-mosque and contact-us
 * screens, or a share chooser. In-app screens replace the Container view of the host activity and
 * are added to the back stack.
 */
package com.talronia.rawaya.ui.main.more.main

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.talronia.rawaya.R
import com.talronia.rawaya.app.App
import com.talronia.rawaya.pojo.MoreModel
import com.talronia.rawaya.ui.main.member.LoginActivity
import com.talronia.rawaya.ui.main.more.AddMosqueFragment
import com.talronia.rawaya.ui.main.more.ContactUsFragment
import com.talronia.rawaya.ui.main.more.UpdateUserDataFragment
import com.talronia.rawaya.ui.setting.SettingActivity
import com.talronia.rawaya.ui.webview.StaticPagesActivity

class MoreListAdapter(
    val moreList: ArrayList<MoreModel>,
    val context: Context?
) : RecyclerView.Adapter<MoreListVH>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MoreListVH {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.more_list_item, parent, false)
        return MoreListVH(view)
    }

    override fun onBindViewHolder(
        holder: MoreListVH,
        position: Int
    ) {
        val data = moreList.get(position)

        // Only position 0 is overridden, so the login entry must stay first; MoreFragment rebinds
        // in onResume to refresh it.
        if (position == 0 && App.isLogedIn){
            holder.titleTV.text = context?.getString(R.string.update_profile)
            holder.descriptionTV.text = "${ App.userData?.userFirstName} ${App.userData?.userlastName} - ${App.userMobil}"
            holder.iconImage.setImageResource(R.drawable.ic_person_outline)
        }else{
            holder.titleTV.text = context?.getString(data.title)
            holder.descriptionTV.text = context?.getString(data.description)
            holder.iconImage.setImageResource(data.icon)
        }

        holder.itemView.setOnClickListener{

            // The position captured at bind time picks the action, matching the order from
            // MoreDataBase; any position above 5 does nothing.
            when(position){

                0 -> {
                    if(App.isLogedIn){
                        val updateUserDataFragment = UpdateUserDataFragment()
                        // Set before the fragment is attached, as text built from
                        // App.confirmationCode.
                        updateUserDataFragment.confirmationCode = "${App.confirmationCode}"
                        (context as FragmentActivity).supportFragmentManager.beginTransaction()
                            .replace(R.id.Container, updateUserDataFragment)
                            .addToBackStack("UpdateUserDataFragment")
                            .commit()
                    }else{
                        val intent = Intent(context, LoginActivity::class.java)
                        context?.startActivity(intent)
                    }
                }
                1 -> {
                    val intent = Intent(context, SettingActivity::class.java)
                    // Marks the launch as coming from this list.
                    intent.putExtra("isFromMoreFragment", true)
                    context?.startActivity(intent)

                }
                2 -> {
                    val intent = Intent(context, StaticPagesActivity::class.java)
                    // The page id is passed as a string, not a number.
                    intent.putExtra("pageId", "4")
                    context?.startActivity(intent)
                }
                3 -> {
                    // Adding a mosque needs a logged-in user; otherwise the login screen opens
                    // instead.
                    if (App.isLogedIn) {
                        (context as FragmentActivity).supportFragmentManager.beginTransaction()
                            .replace(R.id.Container, AddMosqueFragment())
                            .addToBackStack("AddMosqueFragment")
                            .commit()
                    }else{
                        val intent = Intent(context, LoginActivity::class.java)
                        context?.startActivity(intent)
                    }
                }
                4 -> {
                    (context as FragmentActivity).supportFragmentManager.beginTransaction()
                        .replace(R.id.Container, ContactUsFragment())
                        .addToBackStack("ContactUsFragment")
                        .commit()
                }
                5 -> {

                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"

                    // Lets the chosen share target open as its own document in recents rather than
                    // inside this task.
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, context?.getString(R.string.app_name))
                    // The localized share text, a newline, then the store listing address for this
                    // package id.
                    val message = "${context?.getString(R.string.share_app_message)} \n https://play.google.com/store/apps/details?id=com.talronia.rawaya"
                    shareIntent.putExtra(Intent.EXTRA_TEXT, message)

                    context?.startActivity(Intent.createChooser(shareIntent, "share:"))

                }
            }
        }
    }

    override fun getItemCount(): Int {
        // The count comes from the list alone; login state changes only what row 0 shows, never
        // the number of rows.
        return moreList.size
    }

}
