/*
 * Declares a subtitle decoder that keeps the initialization data list it is handed.
 */
package tx3g

class Tx3gDecoder(val initializationData: List<ByteArray>) : cues.SubtitleDecoder
