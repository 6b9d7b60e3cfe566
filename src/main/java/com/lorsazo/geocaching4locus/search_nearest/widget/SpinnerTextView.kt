package com.lorsazo.geocaching4locus.search_nearest.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text that opens a choice when clicked, as a spinner does.
 */
class SpinnerTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
