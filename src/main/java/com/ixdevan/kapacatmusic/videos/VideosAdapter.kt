/*
 * Shows a fixed list of Videos in a RecyclerView, one inflated row_videos row per entry with its
 * title in mTitle. Tapping a row hands the video's link to the system as an ACTION_VIEW intent, so
 * whichever app handles that link opens it. The count and every row come straight from the list
 * given at construction.
 */
package com.ixdevan.kapacatmusic.videos

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixdevan.pastorjosephprince.R
import kotlinx.android.synthetic.main.row_videos.view.*

class VideosAdapter(val context: Context, val list: List<Videos>)
    : RecyclerView.Adapter<VideosAdapter.VideoHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.row_videos, parent, false)
        return VideoHolder(view)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: VideoHolder, position: Int) {
        holder.itemView.apply {
            mTitle.text = list[position].title
            setOnClickListener {
                // The adapter's context is cast to Activity to start the intent, so the adapter
                // must be built with an Activity; any other context throws ClassCastException on
                // the first tap.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(list[position].link))
                (this@VideosAdapter.context as Activity).startActivityForResult(intent, 9002)
            }
        }
    }

    inner class VideoHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
