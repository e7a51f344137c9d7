/*
 * Declares an interface for making a track sink from a sample rate and channel count and for
 * registering SeekPoints.
 */
package extractor

interface ExtractorSink {
    fun createEncoder(sampleRateHertz: Int, numChannels: Int): TrackSink?

    fun setCallback(callback: SeekPoints)
}
