/*
 * Reads the device's zone once, when the object is first used; later changes to the default zone
 * are not seen.
 */
package volume

import java.util.TimeZone

object VolumeDefaults {
    /** The zone in which FAT dates are read and written: the device's default. */
    @JvmField val TIME_ZONE: TimeZone = TimeZone.getDefault()
}
