/*
 * Declares an interface that reads the current time in milliseconds.
 */
package timing

interface TimeSource {
    fun getCurrentTimeMs(): Long
}
