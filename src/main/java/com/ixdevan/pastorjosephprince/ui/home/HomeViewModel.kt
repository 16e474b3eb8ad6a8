/*
 * Holds a fixed text string as LiveData, exposing only the read-only LiveData view to observers.
 */
package com.ixdevan.pastorjosephprince.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class HomeViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is home Fragment"
    }
    val text: LiveData<String> = _text
}
