/*
 * Declares an interface that parses a stream loaded from a URI into an untyped result.
 */
package upstream

import android.net.Uri

interface LoadableParser {
    fun parseLine(uri: Uri, inputStream: datasource.DataSourceStream): Any?
}
