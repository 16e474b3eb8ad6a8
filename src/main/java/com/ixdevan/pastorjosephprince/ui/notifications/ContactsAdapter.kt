/*
 * Shows a list of Contact rows in a RecyclerView, each with a category image, a title and a click
 * that opens the contact's value. Its owner creates it empty and later hands new data to
 * changeList, which swaps the whole list and redraws every row.
 */
package com.ixdevan.pastorjosephprince.ui.notifications

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixdevan.pastorjosephprince.R
import com.ixdevan.pastortbjoshua.contacts.Contact
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.row_contacts.view.*

class ContactsAdapter(val context: Context, var list: List<Contact> = ArrayList())
    : RecyclerView.Adapter<ContactsAdapter.PhotoHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.row_contacts, parent, false)
        return PhotoHolder(view)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: PhotoHolder, position: Int) {
        holder.itemView.apply {
            // Picasso fetches the image asynchronously and sets it on the row's picture view when
            // it arrives.
            Picasso.get().load(list[position].contacts_category_image)
                .into(picture)
            mTitle.text = list[position].contacts_category_title
            setOnClickListener {
                // contact_value is parsed as a URI and opened with ACTION_VIEW, so the system
                // picks a matching app; the context must be an Activity for the cast below.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(list[position].contact_value))
                (this@ContactsAdapter.context as Activity).startActivityForResult(intent, 9003)
            }
        }
    }

    fun changeList(list: List<Contact>) {
        this.list = list
        notifyDataSetChanged()
    }

    inner class PhotoHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
