/*
 * Shows gallery photos in a RecyclerView, loading each picture from a server folder by its file
 * name. Clicking a row opens PicturePreviewActivity with that file name, and changeList replaces
 * the whole list and redraws every row.
 */
package com.ixdevan.pastortbjoshua.gallery

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixdevan.pastorjosephprince.R
import com.ixdevan.pastorjosephprince.ui.dashboard.PicturePreviewActivity
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.row_photos.view.*

class PhotoAdapter(val context: Context, var list: List<Photo> = ArrayList())
    : RecyclerView.Adapter<PhotoAdapter.PhotoHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.row_photos
                , parent, false)
        return PhotoHolder(view)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: PhotoHolder, position: Int) {
        holder.itemView.apply {
            // The address is the folder, then file_name, then the _original.jpg suffix, so a
            // file_name of abc loads abc_original.jpg.
            val url = "http://apps.example/AppFiles/PastorsApps/Pictures/" + list[position].file_name + "_original.jpg"
            // fit scales the image to the view's size and centerCrop crops the overflow, while
            // Picasso loads it asynchronously.
            Picasso.get().load(url)
                    .centerCrop()
                    .fit()
                    .into(picture)
            // The preview receives only the file name, under the name extra; the context must be
            // an Activity for the cast.
            setOnClickListener {
                (this@PhotoAdapter.context as Activity).startActivityForResult(Intent(this@PhotoAdapter.context,
                        PicturePreviewActivity::class.java)
                        .putExtra("name", list[position].file_name), 9001)
            }
        }
    }

    fun changeList(list: List<Photo>) {
        this.list = list
        notifyDataSetChanged()
    }

    inner class PhotoHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
