/*
 * Supplies an ads-initialization listener that ignores the completion status, for callers needing
 * no result.
 */
package com.ixderio.zsirozas

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object NoOpCallback : OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        // No op.
    }
}
