package com.lorsazo.geocaching4locus.dashboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorsazo.geocaching4locus.data.api.model.User

class DashboardViewModel : ViewModel() {
    val liveMapChecked = MutableLiveData(false)

    /**
     * The signed-in geocaching.com user. This app holds no sign-in, so no user is signed in.
     */
    var user: User? = null

    val action = MutableLiveData<DashboardAction>()

    fun onClickLiveMap() {
        liveMapChecked.value = liveMapChecked.value != true
    }
}
