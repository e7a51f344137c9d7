/*
 * Declares a subtitle decoder that keeps the initialization data list it is handed.
 */
package ssa

class SsaDecoder(val initializationData: List<ByteArray>) : cues.SubtitleDecoder
