/*
 * Checks the FAT helpers (packing DOS dates and times and encoding long-name entries) against the
 * on-disk bit layouts, and checks how ScsiException builds its message.
 */
package subtitles

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import scsi.ScsiException
import scsi.SenseData
import subtitles.DefaultSubtitleDecoderFactory.Companion.dosDateTimeToMillis
import subtitles.DefaultSubtitleDecoderFactory.Companion.encodeUnicodeName
import subtitles.DefaultSubtitleDecoderFactory.Companion.millisToDosDate
import subtitles.DefaultSubtitleDecoderFactory.Companion.millisToDosTime
import volume.VolumeDefaults

class FatAndScsiTest {
    @Test fun dosDateAndTimeRoundTrip() {
        // The time is built in the zone the DOS helpers use, so the expected fields hold on any
        // device.
        val calendar = Calendar.getInstance(VolumeDefaults.TIME_ZONE)
        calendar.set(2026, Calendar.DECEMBER, 15, 13, 45, 31)
        calendar.set(Calendar.MILLISECOND, 789)
        val ms = calendar.timeInMillis
        val date = millisToDosDate(ms)
        val time = millisToDosTime(ms)
        // The DOS date puts the year since 1980 in bits 9 and up, the month 1–12 in bits 5–8 and
        // the day in bits 0–4; Calendar's zero-based month 11 is stored as 12.
        assertEquals((46 shl 9) + (12 shl 5) + 15, date)
        // The DOS time puts hours in bits 11 and up, minutes in bits 5–10 and seconds halved in
        // bits 0–4, so 31 seconds is stored as 15.
        assertEquals((13 shl 11) + (45 shl 5) + 15, time)
        // Decoding loses the odd second and the 789 milliseconds, landing 1789 ms earlier.
        assertEquals(ms - 1789, dosDateTimeToMillis(date, time))
    }

    /**
     * These are the byte offsets of the 13 UTF-16 name slots (five at 1, six at 14, two at 28);
     * order() switches the buffer itself to little-endian, and masking keeps 0xFFFF as 65535, not
     * -1.
     */
    private fun chars(entry: ByteBuffer) = intArrayOf(1, 3, 5, 7, 9, 14, 16, 18, 20, 22, 24, 28, 30)
        .map { entry.order(ByteOrder.LITTLE_ENDIAN).getShort(it).toInt() and 0xFFFF }

    @Test fun encodesLongNameEntries() {
        val last = encodeUnicodeName("abc", 0, 0x5A, 1, true).buffer
        // Byte 0 is 0x40, the last-entry flag, plus ordinal 1; byte 11 is the long-name attribute
        // 0x0F; byte 13 is the checksum passed in.
        assertEquals(listOf(0x41, 0x0F, 0x5A), listOf(last.get(0).toInt(), last.get(11).toInt(), last.get(13).toInt()))
        // A short name ends with one 0 and pads the rest with 0xFFFF: 3 + 1 + 9 = 13 slots.
        assertEquals("abc".map { it.code } + 0 + List(9) { 0xFFFF }, chars(last))
        // Exactly 13 characters fill every slot, leaving no room for a terminator.
        val full = encodeUnicodeName("abcdefghijklm", 0, 0x5A, 2, true).buffer
        assertEquals(0x42, full.get(0).toInt())
        assertEquals("abcdefghijklm".map { it.code }, chars(full))
        // Offset 13 starts this entry at the 14th character; since it is not the last entry, byte
        // 0 is the bare ordinal 2.
        val middle = encodeUnicodeName("0123456789abcdefghijklmnopq", 13, 0x5A, 2, false).buffer
        assertEquals(2, middle.get(0).toInt())
        assertEquals("defghijklmnop".map { it.code }, chars(middle))
    }

    @Test fun scsiMessageCarriesSenseDataOnlyWhenGiven() {
        // The sense codes are appended in decimal; without sense data the message is left
        // unchanged.
        assertEquals("Read failed (ASC: 58, ASCQ: 1)", ScsiException(SenseData(58, 1), "Read failed").message)
        assertEquals("Read failed", ScsiException(null, "Read failed").message)
    }
}
