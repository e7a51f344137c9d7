/*
 * Declares a subtitle decoder with no state and no constructor parameters.
 */
package ttml

class TtmlDecoder : cues.SubtitleDecoder
