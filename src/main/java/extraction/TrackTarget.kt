/*
 * Declares a marker interface with no members, returned by OutputTarget.createDecoder.
 */
package extraction

interface TrackTarget
