/*
 * Finds a held quirk by class: get returns the first instance in list order, cast to that class,
 * or null if none matches.
 */
package quirks

/** Holds the quirks its caller gives it. */
class QuirkRegistry(private val quirks: List<Any>) {
    fun <T> get(quirkClass: Class<T>): T? = quirks.firstOrNull { quirkClass.isInstance(it) }?.let { quirkClass.cast(it) }
}
