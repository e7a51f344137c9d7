/*
 * Declares a marker interface with no members, passed to ExtractorSink.setCallback.
 */
package extractor

interface SeekPoints
