/*
 * Supplies image URLs to an auto-cycling SliderView and loads each picture with Picasso when its
 * page is bound. The list changes only through renewItems, deleteItem or addItem, and each of them
 * calls notifyDataSetChanged so the slider redraws.
 */
package com.ixdevan.pastorjosephprince.ui.home.slider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.ixdevan.pastorjosephprince.R
import com.smarteist.autoimageslider.SliderViewAdapter
import com.squareup.picasso.Picasso

class SliderAdapterExample(context: Context) :
    SliderViewAdapter<SliderAdapterExample.SliderAdapterVH>() {
    private var mSliderItems: MutableList<SliderItem> = ArrayList()
    private val context: Context
    /**
     * Keeps the caller's list itself rather than a copy, so later changes the caller makes to it
     * show after the next notify.
     */
    fun renewItems(sliderItems: MutableList<SliderItem>) {
        mSliderItems = sliderItems
        notifyDataSetChanged()
    }

    /**
     * position must be between 0 and count minus one, or removeAt throws.
     */
    fun deleteItem(position: Int) {
        mSliderItems.removeAt(position)
        notifyDataSetChanged()
    }

    fun addItem(sliderItem: SliderItem) {
        mSliderItems.add(sliderItem)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup): SliderAdapterVH = SliderAdapterVH(LayoutInflater.from(parent.context).inflate(R.layout.slider_layout_item, null))



    override fun onBindViewHolder(viewHolder: SliderAdapterVH, position: Int) {
        val sliderItem = mSliderItems[position]
        // fit waits until the ImageView is measured and sizes the image to it, and centerCrop
        // fills the view and crops the overflow.
        Picasso.get().load(sliderItem.img).centerCrop().fit().into(viewHolder.picture)
    }

    override fun getCount(): Int {
        //slider view count could be dynamic size
        return mSliderItems.size
    }

    inner class SliderAdapterVH(itemView: View) : SliderViewAdapter.ViewHolder(itemView) {
        var picture: ImageView

        init {
             picture= itemView.findViewById(R.id.picture)
           }
    }

    init {
        this.context = context
    }
}
