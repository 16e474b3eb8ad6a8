/*
 * Downloads the contact list for this app's pastor and shows it through ContactsAdapter.
 * onCreateView inflates the layout and sets the adapter on the recycler view before it starts the
 * download, so the callbacks always find root and adapter set. The POST response is parsed as JSON
 * into Contact objects. On success the list goes to the adapter; on a network or parse failure the
 * progress bar is hidden and a toast is shown.
 */
package com.ixdevan.pastorjosephprince.ui.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.ixdevan.pastorjosephprince.R
import com.ixdevan.pastortbjoshua.contacts.Contact
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.fragment_notifications.view.*

class NotificationsFragment : Fragment() {

    private lateinit var notificationsViewModel: NotificationsViewModel
    private lateinit var adapter: ContactsAdapter
    private lateinit var root: View

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        notificationsViewModel =
                ViewModelProviders.of(this).get(NotificationsViewModel::class.java)
        root = inflater.inflate(R.layout.fragment_notifications, container, false)
        adapter = ContactsAdapter(requireContext())
        root.recycler_view.adapter = adapter
        downloadData()
        return root
    }

    private fun downloadData() {
        AndroidNetworking.post("http://apps.example/AppFiles/PastorsApps/app_contacts.php")
                .addBodyParameter("pastor", getString(R.string.pastor_id))
                .build().getAsString(object : StringRequestListener {
                    override fun onResponse(response: String) {
                        root.progress_bar.visibility = View.GONE
                        // A body that is the JSON literal null makes fromJson return null, so the
                        // !! throws and, like malformed JSON, is routed to onError.
                        val list: List<Contact> = try { Gson().fromJson(response, object : TypeToken<List<Contact?>?>() {}.type)!! } catch (e: Exception) { return onError(ANError(e.toString())) }
                        adapter.changeList(list)
                    }

                    override fun onError(anError: ANError) {
                        root.progress_bar.visibility = View.GONE
                        Toast.makeText(root.context, "No Net", Toast.LENGTH_LONG).show()

                    }
                })
    }

}
