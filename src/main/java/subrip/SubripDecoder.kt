/*
 * Declares a subtitle decoder with no state and no constructor parameters.
 */
package subrip

class SubripDecoder : cues.SubtitleDecoder
