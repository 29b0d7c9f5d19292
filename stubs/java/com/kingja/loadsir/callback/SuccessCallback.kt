// Stand-in for the LoadSir library (not served by any registry): only what this app calls.
package com.kingja.loadsir.callback

/** The content itself (the registered target view). */
class SuccessCallback : Callback(reloadOnTap = false)
