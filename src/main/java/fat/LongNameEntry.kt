/*
 * Keeps the entry's bytes in a late-set buffer; reading buffer before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package fat

import java.nio.ByteBuffer

/** One 32-byte long-name directory entry. */
class LongNameEntry {
    lateinit var buffer: ByteBuffer
}
