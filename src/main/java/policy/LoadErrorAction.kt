package policy

/**
 * Excludes the fallback [type] for [exclusionDurationMs]; [source] tells the policy that chose it
 * (2 for HTTP, 4 for upstream).
 */
data class LoadErrorAction(val exclusionDurationMs: Long, val type: Int, val source: Int)
