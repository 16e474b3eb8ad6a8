// Stand-in for Fast Android Networking, not served: a form POST through OkHttp, answered on the main looper.
package com.androidnetworking

import android.content.Context
import android.os.*
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import okhttp3.*
import java.io.IOException

object AndroidNetworking {
    private lateinit var client: OkHttpClient

    fun initialize(context: Context) {
        // The context goes unused in this stub; Fast Android Networking's own initialize uses it
        // to set up its client.
        client = OkHttpClient()
    }

    fun post(url: String) = PostRequest(url)

    class PostRequest(private val url: String) {
        private val form = FormBody.Builder()

        fun addBodyParameter(key: String, value: String) = apply { form.add(key, value) }

        fun build() = this

        fun getAsString(listener: StringRequestListener) {
            val main = Handler(Looper.getMainLooper())
            client.newCall(Request.Builder().url(url).post(form.build()).build()).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    main.post { listener.onError(ANError(e.toString())) }
                }

                override fun onResponse(call: Call, response: Response) {
                    val body = response.body()!!.string()
                    main.post {
                        if (response.isSuccessful) listener.onResponse(body)
                        else listener.onError(ANError("HTTP " + response.code()))
                    }
                }
            })
        }
    }
}
