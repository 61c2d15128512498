/*
 * Lets the user pick one to five stars with five buttons, highlights the pick, and sends the
 * rating with a note for OrderId through OrderRatingViewModel. onViewCreated binds the view,
 * registers observers once and routes every button's click to onClick. onClick either records a
 * star choice or, for the send button, starts the rate request, but only after a star has been
 * picked. Non-empty error texts appear in an alert, and a result whose response is "1" pops the
 * back stack.
 */
package com.talronia.rawaya.ui.main.orders

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.talronia.rawaya.R
import com.talronia.rawaya.app.frequentFunctions
import com.talronia.rawaya.databinding.FragmentOrderRatingBinding
import com.talronia.rawaya.pojo.ResponseResult

class orderRatingFragment : Fragment(R.layout.fragment_order_rating),View.OnClickListener {
    /**
     * Holds "1" to "5" as text, or "" until a star is picked. It lives on the fragment rather than
     * the view, so it outlives the view being made again.
     */
    var rating = ""
    /**
     * Set by the caller and passed unchanged to callRateOrderApi on send.
     */
    var OrderId = ""
    lateinit var binding: FragmentOrderRatingBinding
    lateinit var viewModel:OrderRatingViewModel
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentOrderRatingBinding.bind(view)
        viewModel = ViewModelProvider(this).get(OrderRatingViewModel::class.java)

        // Null and empty strings are ignored, so only real message text is passed to
        // frequentFunctions().showAlert.
        val errorObserver = Observer<String>{
            if (it != null) {
                if(it.isNotEmpty()){
                    context?.let { it1 ->
                        frequentFunctions().showAlert(it1,it)
                    }
                }
            }
        }
        // Only a response of exactly "1" closes the screen; other results leave the user on it to
        // try again.
        val ratingObserver = Observer<ResponseResult>{
            if(it.response == "1"){
                activity?.supportFragmentManager?.popBackStack()
            }
        }
        // The observers follow this fragment and read its fields, so they are added once: the view
        // made again on return from the back stack keeps them.
        if (!viewModel.errorLiveData.hasObservers()) {
            // Both observers sit behind the check on errorLiveData alone, so they are added or
            // skipped together.
            viewModel.errorLiveData.observe(this,errorObserver)
            viewModel.responseResultLiveData.observe(this,ratingObserver)
        }

        // All six views share this fragment's onClick, which tells them apart by view id.
        binding.rateFiveStars.setOnClickListener(this)
        binding.rateFourStars.setOnClickListener(this)
        binding.rateThreeStars.setOnClickListener(this)
        binding.rateTwoStars.setOnClickListener(this)
        binding.rateOneStar.setOnClickListener(this)
        binding.sendBtn.setOnClickListener(this)


    }

    /**
     * Each star branch sets rating and gives the tapped button the outline background and the
     * other four the white fill, so only one star is shown as picked. For example, tapping three
     * stars and then one star leaves rating "1" with only rateOneStar outlined.
     */
    override fun onClick(p0: View?) {
       when(p0?.id){
           R.id.rateFiveStars -> {
               rating = "5"
               binding.rateFiveStars.setBackgroundResource(R.drawable.rounded_border_outline_primary_color)
               binding.rateFourStars.setBackgroundResource(R.drawable.rounded_border_fill_white)
               binding.rateThreeStars.setBackgroundResource(R.drawable.rounded_border_fill_white)
               binding.rateTwoStars.setBackgroundResource(R.drawable.rounded_border_fill_white)
               binding.rateOneStar.setBackgroundResource(R.drawable.rounded_border_fill_white)

           }R.id.rateFourStars -> {
            rating = "4"
               binding.rateFiveStars.setBackgroundResource(R.drawable.rounded_border_fill_white)
               binding.rateFourStars.setBackgroundResource(R.drawable.rounded_border_outline_primary_color)
               binding.rateThreeStars.setBackgroundResource(R.drawable.rounded_border_fill_white)
               binding.rateTwoStars.setBackgroundResource(R.drawable.rounded_border_fill_white)
               binding.rateOneStar.setBackgroundResource(R.drawable.rounded_border_fill_white)

            }R.id.rateThreeStars -> {
            rating = "3"
               binding.rateFiveStars.setBackgroundResource(R.drawable.rounded_border_fill_white)
               binding.rateFourStars.setBackgroundResource(R.drawable.rounded_border_fill_white)
               binding.rateThreeStars.setBackgroundResource(R.drawable.rounded_border_outline_primary_color)
               binding.rateTwoStars.setBackgroundResource(R.drawable.rounded_border_fill_white)
               binding.rateOneStar.setBackgroundResource(R.drawable.rounded_border_fill_white)

           }R.id.rateTwoStars -> {
            rating = "2"
               binding.rateFiveStars.setBackgroundResource(R.drawable.rounded_border_fill_white)
               binding.rateFourStars.setBackgroundResource(R.drawable.rounded_border_fill_white)
               binding.rateThreeStars.setBackgroundResource(R.drawable.rounded_border_fill_white)
               binding.rateTwoStars.setBackgroundResource(R.drawable.rounded_border_outline_primary_color)
               binding.rateOneStar.setBackgroundResource(R.drawable.rounded_border_fill_white)

           }R.id.rateOneStar -> {
            rating = "1"
               binding.rateFiveStars.setBackgroundResource(R.drawable.rounded_border_fill_white)
               binding.rateFourStars.setBackgroundResource(R.drawable.rounded_border_fill_white)
               binding.rateThreeStars.setBackgroundResource(R.drawable.rounded_border_fill_white)
               binding.rateTwoStars.setBackgroundResource(R.drawable.rounded_border_fill_white)
               binding.rateOneStar.setBackgroundResource(R.drawable.rounded_border_outline_primary_color)

           }R.id.sendBtn -> {
            // The note is read at send time and may be empty; it is passed as typed.
            val note =binding.NotesText.text.toString()
            // With no star picked, tapping send does nothing and shows no message.
            if(rating != ""){
                // Skipped when the fragment has no context, so a detached fragment sends nothing.
                context?.let { viewModel.callRateOrderApi(it,OrderId,rating, note) }
            }

           }
       }

    }
}
