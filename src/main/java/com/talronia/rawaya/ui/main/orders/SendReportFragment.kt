/*
 * Shows the order number, fills a category spinner from the server and sends a report for that
 * order through SendReportViewModel. onViewCreated binds the view, registers observers on the view
 * model's error, category and result LiveData, and then asks for the categories. The send button
 * reads the title, details and picked category and starts the add-ticket request. A reply whose
 * response is "1" pops the back stack, and every error text is shown as a long toast.
 */
package com.talronia.rawaya.ui.main.orders

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.talronia.rawaya.R
import com.talronia.rawaya.databinding.SendReportFragmentBinding
import com.talronia.rawaya.pojo.ResponseResult
import com.talronia.rawaya.pojo.TicketModel

class SendReportFragment : Fragment(R.layout.send_report_fragment) {
    private lateinit var viewModel: SendReportViewModel
    private lateinit var binding: SendReportFragmentBinding
    /**
     * Read when the view is created and again at each send, so the caller must set it before the
     * fragment's view exists.
     */
    var orderId = ""
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(SendReportViewModel::class.java)
        binding = SendReportFragmentBinding.bind(view)

        binding.orderNumberTV.setText(orderId)
        val errorObserver = Observer<String> {
            Toast.makeText(context,it,Toast.LENGTH_LONG).show()
        }
        // The observers here follow this fragment and read its fields, so they are added once: the
        // view made again on return from the back stack keeps them.
        if (!viewModel.errorLiveData.hasObservers()) viewModel.errorLiveData.observe(this,errorObserver)

        // Position 0 of the spinner is the prompt string, so spinner position n maps to category
        // index n - 1; for example, picking position 2 selects index 1 of ticketsListLiveData.
        val tickTypeObserver = Observer<ArrayList<TicketModel>>{
            var ticketTypeList: ArrayList<String> = ArrayList<String>()
            ticketTypeList.add(getString(R.string.ticket_category))
            for(m in it){
                ticketTypeList.add(m.title)
            }
            binding.ticketCategorySpinner.adapter = context?.let { it1 ->
                ArrayAdapter<String>(it1,android.R.layout.simple_spinner_dropdown_item,ticketTypeList)
            }
        }
        if (!viewModel.ticketsListLiveData.hasObservers()) viewModel.ticketsListLiveData.observe(this,tickTypeObserver)
        // Categories are requested on every view creation, including a return from the back stack,
        // and each request shows its own progress dialog.
        context?.let { viewModel.callTicketsCategoryApi(it) }



        val responseObserver = Observer<ResponseResult>{
            // Any other response value leaves the screen open; its message still arrives as a
            // toast through errorLiveData.
            if(it.response == "1"){
                (context as AppCompatActivity).supportFragmentManager.popBackStack()
            }
        }

        if (!viewModel.responseResultLiveData.hasObservers()) viewModel.responseResultLiveData.observe(this,responseObserver)

        binding.sendBtn.setOnClickListener {
            val title =binding.titleTV.text.toString()
            val details = binding.detailsTV.text.toString()
            // Only the title is required. Empty details, and the prompt left as the category, are
            // sent as an empty string.
            val categoryId = viewModel.ticketsListLiveData.value?.getOrNull(binding.ticketCategorySpinner.selectedItemPosition - 1)?.id ?: ""
            // A title of only spaces passes this check, because isNotEmpty counts every character.
            if(title.isNotEmpty()){
                context?.let { it1 ->
                    viewModel.callAddTicketsApi(it1,orderId,title,details,categoryId)
                }
            }else{

                Toast.makeText(context,getString(R.string.required_fields_hint)+" : "+getString(R.string.messageTitle),Toast.LENGTH_LONG).show()

            }
        }

    }



}
