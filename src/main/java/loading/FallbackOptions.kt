/*
 * Declares an interface that reports whether a fallback of a given integer type is available.
 */
package loading

interface FallbackOptions {
    fun isFallbackAvailable(type: Int): Boolean
}
