/*
 * Turns ISO date-time text into epoch milliseconds through one static helper.
 */
package util

import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

object MediaUtil {
    /** Parses an xs:dateTime into epoch milliseconds; one with no zone is taken as UTC. */
    @JvmStatic fun parseDateTime(value: String): Long {
        // parseBest tries OffsetDateTime first and then LocalDateTime, so text with an offset or Z
        // keeps it and text without one still parses; text that fits neither throws
        // DateTimeParseException.
        val parsed = DateTimeFormatter.ISO_DATE_TIME.parseBest(value, OffsetDateTime::from, LocalDateTime::from)
        // parseBest returns only one of the two queried types, so the cast holds whenever the
        // first branch is not taken.
        val dateTime = if (parsed is LocalDateTime) parsed.atOffset(ZoneOffset.UTC) else parsed as OffsetDateTime
        return dateTime.toInstant().toEpochMilli()
    }
}
