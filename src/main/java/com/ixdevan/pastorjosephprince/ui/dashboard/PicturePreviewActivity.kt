/*
 * Shows one picture full screen. The intent's "name" extra picks the file: name "p3" gives the
 * Pictures folder plus "p3_original.jpg", which Picasso downloads into the picture view.
 */
package com.ixdevan.pastorjosephprince.ui.dashboard

import android.app.Activity
import android.os.Bundle
import com.ixdevan.pastorjosephprince.R
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.activity_picture_preview.*

class PicturePreviewActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picture_preview)
        val name = intent.getStringExtra("name")
        Picasso.get().load("http://apps.example/AppFiles/PastorsApps/Pictures/" + name + "_original.jpg")
                .into(picture)
    }
}
