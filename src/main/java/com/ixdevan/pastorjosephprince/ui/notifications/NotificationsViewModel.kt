/*
 * Holds a fixed text as LiveData; the mutable copy stays private and only the read-only view is
 * exposed.
 */
package com.ixdevan.pastorjosephprince.ui.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class NotificationsViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is notifications Fragment"
    }
    val text: LiveData<String> = _text
}
