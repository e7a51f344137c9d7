/*
 * Declares a class whose companion holds one shared instance, b.
 */
package androidx.camera.core.impl

class g0_2 {
    companion object {
        /** The empty tag bundle. */
        @JvmField val b = g0_2()
    }
}
