/*
 * Declares an IOException with an optional message, thrown for a playlist without the #EXTM3U
 * header.
 */
package parsing

class MalformedContainerException(message: String?) : java.io.IOException(message)
