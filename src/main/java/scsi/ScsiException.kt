/*
 * An IOException for SCSI errors; when sense data is given, its ASC and ASCQ are appended to the
 * message.
 */
package scsi

import java.io.IOException

open class ScsiException(senseData: SenseData?, msg: String) : IOException(
    StringBuilder()
        .append(msg)
        .append(if (senseData == null) "" else StringBuilder(" (ASC: ").append(senseData.asc).append(", ASCQ: ").append(senseData.ascq).append(")").toString())
        .toString()
)
