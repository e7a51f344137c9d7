/*
 * Declares a subtitle decoder that keeps only an integer mode.
 */
package webvtt

class Mp4WebvttDecoder(val mode: Int) : cues.SubtitleDecoder
