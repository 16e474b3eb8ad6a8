/*
 * Hosts the three screens in R.id.container and switches among them with the nav buttons. Each tap
 * builds a fresh fragment that replaces the current one. Networking is initialized before the
 * layout because DashboardFragment posts its request from onCreateView.
 */
package com.ixdevan.pastorjosephprince

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.androidnetworking.AndroidNetworking
import com.ixdevan.pastorjosephprince.ui.dashboard.DashboardFragment
import com.ixdevan.pastorjosephprince.ui.home.HomeFragment
import com.ixdevan.pastorjosephprince.ui.notifications.NotificationsFragment
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidNetworking.initialize(applicationContext)
        setContentView(R.layout.activity_main)
        nav_home.setOnClickListener { show(HomeFragment()) }
        nav_gallery.setOnClickListener { show(DashboardFragment()) }
        nav_contacts.setOnClickListener { show(NotificationsFragment()) }
        // On recreation the fragment manager restores the last fragment itself, so Home is added
        // only on a first start; otherwise it would replace the restored screen.
        if (savedInstanceState == null) show(HomeFragment())
    }

    private fun show(fragment: Fragment) = supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
}
