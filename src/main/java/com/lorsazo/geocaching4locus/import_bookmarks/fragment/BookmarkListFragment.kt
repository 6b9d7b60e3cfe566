/*
 * Fetches the user's bookmark lists and shows them as cards whose button opens that list in
 * ImportBookmarkActivity. Each onCreateView launches the fetch on a main-thread scope, runs the
 * blocking API call on the IO dispatcher, maps the results to GeocacheListEntity and then fills
 * the binding; onDestroy cancels the scope.
 */
package com.lorsazo.geocaching4locus.import_bookmarks.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorsazo.geocaching4locus.R
import com.lorsazo.geocaching4locus.base.usecase.entity.GeocacheListEntity
import com.lorsazo.geocaching4locus.data.api.GeocachingApi
import com.lorsazo.geocaching4locus.databinding.FragmentBookmarkListBindingImpl
import com.lorsazo.geocaching4locus.databinding.ViewBookmarkListItemBindingImpl
import com.lorsazo.geocaching4locus.import_bookmarks.ImportBookmarkActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * The user's bookmark lists as cards; a card's button opens its list.
 */
class BookmarkListFragment : Fragment() {
    /**
     * Main-dispatcher scope tied to the fragment, not its view, so it lives until onDestroy.
     */
    private val scope = MainScope()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBookmarkListBindingImpl(
            inflater.inflate(R.layout.fragment_bookmark_list, container, false))
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Loading and not empty until the fetch finishes.
        binding.setIsLoading(true)
        binding.setIsEmpty(false)

        scope.launch {
            val lists = try {
                // Only the network call leaves the main thread; the mapping and the binding
                // updates after it run on the main dispatcher. A non-2xx status from GeocachingApi
                // arrives here as an IOException.
                withContext(Dispatchers.IO) { GeocachingApi.fromSettings(requireContext()).bookmarkLists() }
                    .map { GeocacheListEntity(it.referenceCode, it.name, it.description, it.count) }
            } catch (e: IOException) {
                // On a failed fetch the message is shown and an empty list is used, so the screen
                // leaves loading and shows its empty state.
                Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
                emptyList<GeocacheListEntity>()
            }
            binding.recyclerView.adapter = Adapter(lists)
            binding.setIsLoading(false)
            binding.setIsEmpty(lists.isEmpty())
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a fetch still under way; the blocking call may finish, but withContext then
        // throws CancellationException, so no result reaches the binding.
        scope.cancel()
    }

    /**
     * Inner, so a click can reach the fragment's requireActivity.
     */
    private inner class Adapter(private val lists: List<GeocacheListEntity>) :
        RecyclerView.Adapter<Adapter.Holder>() {
        inner class Holder(val binding: ViewBookmarkListItemBindingImpl) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(ViewBookmarkListItemBindingImpl(
            LayoutInflater.from(parent.context).inflate(R.layout.view_bookmark_list_item, parent, false)))

        override fun getItemCount() = lists.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val entity = lists[position]
            holder.binding.mEntity = entity
            holder.binding.invalidateAll()
            holder.binding.executePendingBindings()
            // Set on each bind, so a recycled card opens its current list; the cast requires
            // ImportBookmarkActivity as host, and any other host throws ClassCastException.
            holder.binding.button.setOnClickListener {
                (requireActivity() as ImportBookmarkActivity).showList(entity)
            }
        }
    }
}
