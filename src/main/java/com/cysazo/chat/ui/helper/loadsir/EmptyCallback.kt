/*
 * LoadSir state page for empty content, inflated from layout_empty.
 */
package com.cysazo.chat.ui.helper.loadsir

import com.cysazo.chat.ui.R
import com.kingja.loadsir.callback.Callback

class EmptyCallback : Callback(R.layout.layout_empty)
