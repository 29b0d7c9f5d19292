/*
 * Pairs a tab label with the fragment instance shown as its page.
 */
package com.cysazo.chat.ui.helper

import androidx.fragment.app.Fragment

class FixedFragmentData(val tab: String, val fragment: Fragment)
