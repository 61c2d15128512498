/*
 * Displays one guide slide, reading its drawable id from the "imageRes" argument once the view
 * exists.
 */
package com.talronia.rawaya.ui.setting

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.talronia.rawaya.R
import com.talronia.rawaya.databinding.FragmentPagerBinding

class PagerFragment: Fragment(R.layout.fragment_pager) {
    lateinit var binding: FragmentPagerBinding
    var imageRes = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentPagerBinding.bind(view)

        // The logo is used only when arguments is null. A bundle lacking the key gives 0 from
        // getInt.
        imageRes = arguments?.getInt("imageRes") ?: R.drawable.logo

        binding.pagerImage.setImageResource(imageRes)
    }
}
