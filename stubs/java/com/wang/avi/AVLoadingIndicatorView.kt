// Stand-in for AVLoadingIndicatorView (not served by any registry): only what this app uses.
package com.wang.avi

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** A plain indeterminate spinner. */
class AVLoadingIndicatorView(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs)
