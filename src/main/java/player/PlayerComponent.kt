/*
 * Declares an interface of three lifecycle calls, each with no arguments and no result.
 */
package player

interface PlayerComponent {
    fun reset()

    fun flush()

    fun close()
}
