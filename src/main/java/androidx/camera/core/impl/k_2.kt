/*
 * Declares an enum whose only constant is UNKNOWN.
 */
package androidx.camera.core.impl

enum class k_2 { UNKNOWN }
