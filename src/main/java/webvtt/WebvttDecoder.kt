/*
 * Declares a subtitle decoder with no state and no constructor parameters.
 */
package webvtt

class WebvttDecoder : cues.SubtitleDecoder
