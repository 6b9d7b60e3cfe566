/*
 * Shows one bookmark list's geocaches, each with a check box, and tracks which are checked. The
 * reference code travels in the arguments and is loaded on each view creation. Every emitted list
 * gets a fresh adapter, while the checked codes stay in the view model's set.
 */
package com.lorsazo.geocaching4locus.import_bookmarks.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorsazo.geocaching4locus.R
import com.lorsazo.geocaching4locus.base.usecase.entity.ListGeocacheEntity
import com.lorsazo.geocaching4locus.databinding.FragmentBookmarkBindingImpl
import com.lorsazo.geocaching4locus.databinding.ViewBookmarkItemBindingImpl

/**
 * The geocaches of one bookmark list, to check and download.
 */
class BookmarkFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to this fragment, so the same view model, with its bookmarks and checked codes,
        // comes back when only the view is recreated.
        val viewModel = ViewModelProvider(this,
            ViewModelProvider.AndroidViewModelFactory(requireActivity().application))
            .get(BookmarkViewModel::class.java)
        val binding = FragmentBookmarkBindingImpl(inflater.inflate(R.layout.fragment_bookmark, container, false))
        binding.mViewModel = viewModel
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Shows progress only while nothing has been emitted; a view model that already holds a
        // list skips the loading state.
        binding.setIsLoading(viewModel.bookmarks.value == null)

        // The adapter gets the same checkedCodes set each time, so a code checked before a new
        // list arrives stays checked.
        viewModel.bookmarks.observe(viewLifecycleOwner, Observer { bookmarks ->
            binding.recyclerView.adapter = Adapter(bookmarks, viewModel.checkedCodes)
            binding.setIsLoading(false)
            binding.setIsEmpty(bookmarks.isEmpty())
        })
        viewModel.load(requireArguments().getString(ARG_REFERENCE_CODE)!!)
        return binding.root
    }

    private class Adapter(private val bookmarks: List<ListGeocacheEntity>, private val checkedCodes: MutableSet<String>) :
        RecyclerView.Adapter<Adapter.Holder>() {
        class Holder(val binding: ViewBookmarkItemBindingImpl) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(ViewBookmarkItemBindingImpl(
            LayoutInflater.from(parent.context).inflate(R.layout.view_bookmark_item, parent, false)))

        override fun getItemCount() = bookmarks.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val entity = bookmarks[position]
            holder.binding.mEntity = entity
            // Applies the new entity to the row's views now rather than on the next frame.
            holder.binding.invalidateAll()
            holder.binding.executePendingBindings()
            // A recycled holder still carries its previous row's listener, so setting isChecked
            // would edit that row's code: a holder moving from checked GC1 to unchecked GC2 would
            // remove GC1.
            holder.binding.checkBox.setOnCheckedChangeListener(null)
            holder.binding.checkBox.isChecked = entity.code in checkedCodes
            holder.binding.checkBox.setOnCheckedChangeListener { _, checked ->
                if (checked) checkedCodes.add(entity.code) else checkedCodes.remove(entity.code)
            }
        }
    }

    companion object {
        private const val ARG_REFERENCE_CODE = "referenceCode"

        /**
         * The code goes into the arguments, which the framework restores with the fragment.
         */
        fun newInstance(referenceCode: String) = BookmarkFragment().apply {
            arguments = Bundle().apply { putString(ARG_REFERENCE_CODE, referenceCode) }
        }
    }
}
