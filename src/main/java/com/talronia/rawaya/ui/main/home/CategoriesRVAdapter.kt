/*
 * Shows a list of categories as rows, each with its name and an image loaded by Picasso with the
 * logo as placeholder. Tapping a row passes the category id and the activity to the shared
 * HomeViewModel, which starts the product request. The adapter never receives that result; it
 * arrives through the view model's productsLiveData.
 */
package com.talronia.rawaya.ui.main.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.talronia.rawaya.R
import com.talronia.rawaya.databinding.FragmentHomeBinding
import com.talronia.rawaya.pojo.CategoryModel
import com.squareup.picasso.Picasso
import java.util.ArrayList

class CategoriesRVAdapter(
    private val categoriesList: ArrayList<CategoryModel>,
    val activity: FragmentActivity, var binding: FragmentHomeBinding,
    var viewModel: HomeViewModel
) :
    RecyclerView.Adapter<HomeRecyclerVH>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HomeRecyclerVH {

        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.dashboard_list_item, parent, false)
        return HomeRecyclerVH(view)
    }

    override fun getItemCount(): Int {
        return categoriesList.size
    }

    override fun onBindViewHolder(holder: HomeRecyclerVH, position: Int) {
        val model = categoriesList[position]


        holder.itemTitle.text = model.categoryName
        Picasso.get()
            .load(model.categoryImage)
            .placeholder(R.drawable.logo)
            .into(holder.itemImage)

        holder.itemView.setOnClickListener {
            // The activity is the context that the request's progress dialog is shown on.
            viewModel.callProductApi(activity, model.categoryId)
        }
    }
}
