/*
 * Holds a SCSI additional sense code and its qualifier as plain integers.
 */
package scsi

class SenseData(val asc: Int, val ascq: Int)
