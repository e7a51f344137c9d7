/*
 * Declares an interface for making a track target from a sample rate and channel count and for
 * registering a SeekTable.
 */
package extraction

interface OutputTarget {
    fun createDecoder(sampleRateHertz: Int, numChannels: Int): TrackTarget?

    fun setOutputListener(listener: SeekTable)
}
