package com.lorsazo.geocaching4locus.dashboard

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorsazo.geocaching4locus.R
import com.lorsazo.geocaching4locus.databinding.ActivityDashboardBindingImpl
import com.lorsazo.geocaching4locus.import_bookmarks.ImportBookmarkActivity
import com.lorsazo.geocaching4locus.search_nearest.SearchNearestActivity

/**
 * The app's start: the dashboard's buttons open the screens of the app.
 */
class DashboardActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(DashboardViewModel::class.java)
        val binding = ActivityDashboardBindingImpl(layoutInflater.inflate(R.layout.activity_dashboard, null))
        binding.viewModel = viewModel
        binding.setLifecycleOwner(this)
        setContentView(binding.root)

        viewModel.action.observe(this, Observer { action ->
            action ?: return@Observer
            when (action) {
                DashboardAction.SearchNearest ->
                    startActivity(Intent(this, SearchNearestActivity::class.java))
                DashboardAction.ImportBookmarks ->
                    startActivity(Intent(this, ImportBookmarkActivity::class.java))
                // import of a GC code, live map download, preferences and the user's guide have no
                // screen in this app
                else -> Unit
            }
            // handled once: a recreated dashboard gets no action again
            viewModel.action.postValue(null)
        })
    }
}
