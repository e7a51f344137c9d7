/*
 * Declares a subtitle decoder that keeps the initialization data list it is handed.
 */
package dvb

class DvbDecoder(val initializationData: List<ByteArray>) : cues.SubtitleDecoder
