/*
 * Declares a marker interface with no members, returned by ExtractorSink.createEncoder.
 */
package extractor

interface TrackSink
