package com.cysazo.chat.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MainViewModel : ViewModel() {
    /** Soft keyboard height in px, 0 while it is hidden. */
    val softLD = MutableLiveData<Int>()
}
