package com.lorsazo.geocaching4locus.search_nearest

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorsazo.geocaching4locus.R
import com.lorsazo.geocaching4locus.databinding.ViewSearchNearestCoordinatesBindingImpl
import com.lorsazo.geocaching4locus.databinding.ViewSearchNearestGeocacheCountBindingImpl

/**
 * Coordinates to search around and the count of geocaches to find.
 */
class SearchNearestActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProvider(this,
            ViewModelProvider.AndroidViewModelFactory(application))
            .get(SearchNearestViewModel::class.java)

        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val coordinates = ViewSearchNearestCoordinatesBindingImpl(
            layoutInflater.inflate(R.layout.view_search_nearest_coordinates, content, false))
        val count = ViewSearchNearestGeocacheCountBindingImpl(
            layoutInflater.inflate(R.layout.view_search_nearest_geocache_count, content, false))
        for (binding in listOf(coordinates, count)) {
            binding.setLifecycleOwner(this)
            content.addView(binding.root)
        }
        coordinates.setVm(viewModel)
        count.setVm(viewModel)
        setContentView(content)

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 0)
        }

        viewModel.action.observe(this, Observer { action ->
            action ?: return@Observer
            when (action) {
                is SearchNearestAction.RequestCacheCount -> requestCacheCount(viewModel, action)
                // no filters screen is in this app
                SearchNearestAction.ShowFilters -> Unit
            }
            // handled once: a recreated screen gets no action again
            viewModel.action.postValue(null)
        })
    }

    private fun requestCacheCount(viewModel: SearchNearestViewModel, action: SearchNearestAction.RequestCacheCount) {
        val counts = (action.step..action.max step action.step).toList()
        AlertDialog.Builder(this)
            .setTitle(R.string.geocache_count_title)
            .setSingleChoiceItems(counts.map { it.toString() }.toTypedArray(), counts.indexOf(action.value)) { dialog, which ->
                viewModel.requestedCacheCount.value = counts[which]
                dialog.dismiss()
            }
            .show()
    }
}
