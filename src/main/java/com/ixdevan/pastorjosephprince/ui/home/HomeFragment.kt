/*
 * Builds the home screen: an auto-cycling slider of three fixed pictures and two video lists
 * filled by a POST request. The layout and shared preferences are set up before the download
 * starts, because the network callbacks use both. A response that parses is shown by displayVideos
 * and then saved to preferences. A failed request, or a response that will not parse, falls back
 * to the last saved response, so after one good load the lists still appear offline.
 */
package com.ixdevan.pastorjosephprince.ui.home

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.ixdevan.kapacatmusic.videos.VideosAdapter
import com.ixdevan.pastorjosephprince.R
import com.ixdevan.pastorjosephprince.ui.home.slider.SliderAdapterExample
import com.ixdevan.pastorjosephprince.ui.home.slider.SliderItem
import com.ixdevan.pastorjosephprince.ui.home.videos.VideosResponse
import com.google.gson.Gson
import com.smarteist.autoimageslider.SliderView

class HomeFragment : Fragment() {

    private lateinit var homeViewModel: HomeViewModel
    private lateinit var mRootView: View
    private lateinit var pref:SharedPreferences

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Assigned before downloadData runs, because both request callbacks find the progress bar
        // and lists through this view.
        mRootView = inflater.inflate(R.layout.fragment_home, container, false)
        pref=requireContext().getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)
        downloadData()

        val sliderAdapter :SliderAdapterExample = SliderAdapterExample(requireContext())
        sliderAdapter.addItem(SliderItem("http://media-host.example/AppFiles/PastorsApps/Pictures/20210529_1254_18_original.jpg"))
        sliderAdapter.addItem(SliderItem("http://media-host.example/AppFiles/PastorsApps/Pictures/20210529_1254_47_original.jpg"))
        sliderAdapter.addItem(SliderItem("http://media-host.example/AppFiles/PastorsApps/Pictures/20210529_1255_16_original.jpg"))
        mRootView.findViewById<SliderView>(R.id.imageSlider).setSliderAdapter(sliderAdapter)
        mRootView.findViewById<SliderView>(R.id.imageSlider).startAutoCycle()
        return mRootView
    }
    private fun downloadData(){
        // The request runs asynchronously, sends the pastor_id string resource as the "pastor"
        // form field, and returns the reply as raw text.
        AndroidNetworking.post("http://media-host.example/AppFiles/PastorsApps/app_videos.php")
                .addBodyParameter("pastor",getString(R.string.pastor_id))
                .build()
                .getAsString(object : StringRequestListener {
                    override fun onResponse(response: String?){
                        mRootView.findViewById<ProgressBar>(R.id.progress_bar).visibility=View.GONE
                        // A parse failure is routed to onError so the cached copy is shown, and
                        // the return keeps the bad response from overwriting the cache.
                        try { response?.let { displayVideos(it) } } catch (e: Exception) { return onError(null) }
                        pref.edit().putString("get_videos_categories",response).apply()

                    }
                    // Also called directly with null from onResponse when parsing fails.
                    override fun onError(anError: ANError?) {
                        mRootView.findViewById<ProgressBar>(R.id.progress_bar).visibility=View.GONE
                        Toast.makeText(mRootView.context,"No Internet",Toast.LENGTH_LONG).show()
                        val videosResponse: String? = pref.getString("get_videos_categories", "")
                        // Only a non-empty cached string is parsed, so with nothing cached the
                        // lists stay empty.
                        if (videosResponse!=null && videosResponse.isNotEmpty()){
                            displayVideos(videosResponse)
                        }
                    }

                })
    }
    private fun displayVideos(response: String) {
        // Gson matches JSON keys to VideosResponse properties by name, and only the preaching and
        // teaching lists are shown, each through a new VideosAdapter.
        val videos = Gson().fromJson(response, VideosResponse::class.java)
        mRootView.findViewById<RecyclerView>(R.id.rv_preaching_videos).adapter= VideosAdapter(mRootView.context, videos.preaching)
        mRootView.findViewById<RecyclerView>(R.id.rv_teaching_voice).adapter= VideosAdapter(mRootView.context,videos.teaching)
    }
}
