/*
 * Declares a marker interface with no members, implemented by each format's decoder class.
 */
package cues

interface SubtitleDecoder
