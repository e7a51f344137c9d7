/*
 * Pairs a failed load's IOException with the number of failures so far.
 */
package loading

import java.io.IOException

class LoadErrorInfo(val exception: IOException, val errorCount: Int)
