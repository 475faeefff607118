package com.ixderio.zsirozas

import f.d.b.b.a.u.b
import f.d.b.b.a.u.c

/**
 * Registered during onCreate; the status it receives is ignored.
 */
object NoOpCallback : c {
    override fun a(initializationStatus: b) {
        // No op.
    }
}
