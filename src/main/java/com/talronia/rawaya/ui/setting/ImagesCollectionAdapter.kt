/*
 * Feeds the guide pager one PagerFragment per slide drawable. Each drawable id goes into the
 * fragment's arguments under the key "imageRes", so it survives fragment recreation.
 */
package com.talronia.rawaya.ui.setting

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talronia.rawaya.R

class ImagesCollectionAdapter(activity: AppCompatActivity):FragmentStateAdapter(activity) {
     val imageList = arrayOf(
         R.drawable.slide1,
         R.drawable.slide2,
         R.drawable.slide3,
         R.drawable.slide4,
         R.drawable.slide5,
    )

    override fun getItemCount(): Int {
        // Returns 5, matching the page indices 0 to 4 that GuidesActivity counts through.
        return imageList.size
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = PagerFragment()
        fragment.arguments = Bundle().apply {
            putInt("imageRes", imageList[position])
        }
        return fragment
    }
}
