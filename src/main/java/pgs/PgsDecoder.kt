/*
 * Declares a subtitle decoder that keeps only an integer mode.
 */
package pgs

class PgsDecoder(val mode: Int) : cues.SubtitleDecoder
