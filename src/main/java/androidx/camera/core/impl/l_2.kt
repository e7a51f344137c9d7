/*
 * Declares an enum whose only constant is UNKNOWN.
 */
package androidx.camera.core.impl

enum class l_2 { UNKNOWN }
