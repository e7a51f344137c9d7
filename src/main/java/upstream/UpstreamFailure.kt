/*
 * Declares an IOException with an integer reason; the upstream policy is expected not to retry
 * reason 2008.
 */
package upstream

class UpstreamFailure(val reason: Int) : java.io.IOException()
