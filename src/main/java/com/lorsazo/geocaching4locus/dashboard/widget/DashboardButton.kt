package com.lorsazo.geocaching4locus.dashboard.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton

/**
 * A dashboard button; the live map button shows its checked state.
 */
class DashboardButton(context: Context, attrs: AttributeSet?) : CompoundButton(context, attrs)
