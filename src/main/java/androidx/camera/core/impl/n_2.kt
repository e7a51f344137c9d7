/*
 * Declares an interface of five getters: a g0_2, a Long, and three enum values.
 */
package androidx.camera.core.impl

interface n_2 {
    fun b(): g0_2?

    fun c(): Long

    fun h(): k_2?

    fun m(): m_2?

    fun q(): l_2?
}
