/*
 * Shows the pastor's pictures in a three-column grid. onCreateView inflates the layout, attaches
 * an empty PhotoAdapter and posts the pastor_id form field to the pictures endpoint. The answer, a
 * JSON array, is parsed by Gson into Photo objects and handed to the adapter. A failed request, or
 * an answer that doesn't parse, shows a "No Net" toast instead. root and adapter are set before
 * the request starts, so both callbacks can use them.
 */
package com.ixdevan.pastorjosephprince.ui.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixdevan.pastorjosephprince.R
import com.ixdevan.pastortbjoshua.gallery.Photo
import com.ixdevan.pastortbjoshua.gallery.PhotoAdapter
import kotlinx.android.synthetic.main.fragment_notifications.view.*

class DashboardFragment : Fragment() {

    private lateinit var adapter: PhotoAdapter
    private lateinit var root: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(R.layout.fragment_notifications, container, false)
        adapter = PhotoAdapter(requireContext())
        root.recycler_view.layoutManager = GridLayoutManager(context, 3)
        root.recycler_view.adapter = adapter
        downloadData()
        return root
    }

    private fun downloadData() {
        AndroidNetworking.post("http://apps.example/AppFiles/PastorsApps/app_pictures.php")
                .addBodyParameter("pastor", getString(R.string.pastor_id))
                .build().getAsString(object : StringRequestListener {
                    override fun onResponse(response: String) {
                        // Hidden before parsing, so the bar goes away whether parsing succeeds or
                        // falls through to onError.
                        root.progress_bar.visibility = View.GONE
                        // Gson gives null for empty input, so the !! turns that into an exception
                        // as well. Every parse failure, such as an HTML page, goes to onError, and
                        // the return leaves onResponse before changeList, so the grid keeps what
                        // it showed.
                        val list: List<Photo> = try { Gson().fromJson(response, object : TypeToken<List<Photo?>?>() {}.type)!! } catch (e: Exception) { return onError(ANError(e.toString())) }
                        adapter.changeList(list)
                    }

                    override fun onError(anError: ANError) {
                        root.progress_bar.visibility = View.GONE
                        Toast.makeText(root.context, "No Net", Toast.LENGTH_LONG).show()
                    }
                })
    }
}
