/*
 * Swaps fragments in the content view: BookmarkListFragment on first start, then showList replaces
 * it with a BookmarkFragment for the chosen list and records the change on the back stack.
 */
package com.lorsazo.geocaching4locus.import_bookmarks

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lorsazo.geocaching4locus.base.usecase.entity.GeocacheListEntity
import com.lorsazo.geocaching4locus.import_bookmarks.fragment.BookmarkFragment
import com.lorsazo.geocaching4locus.import_bookmarks.fragment.BookmarkListFragment

/**
 * Import of bookmarks: the user's bookmark lists, then the geocaches of the one opened.
 */
class ImportBookmarkActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment that was shown, so adding
        // one only on a fresh start keeps a new list screen from replacing it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, BookmarkListFragment())
                .commit()
        }
    }

    fun showList(list: GeocacheListEntity) {
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, BookmarkFragment.newInstance(list.referenceCode))
            .addToBackStack(null)
            .commit()
    }
}
