/*
 * Declares an enum whose only constant is UNKNOWN.
 */
package androidx.camera.core.impl

enum class m_2 { UNKNOWN }
