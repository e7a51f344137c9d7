/*
 * Declares a track format as a MIME type, which may be null, together with its initialization byte
 * arrays.
 */
package media

class TrackFormat(val mimeType: String?, val initializationData: List<ByteArray>)
