/*
 * Runs the two fallback policies and the two retry-delay functions through shared checkers. Each
 * pair differs only in which package's exception classes it recognises and in the source value it
 * reports.
 */
package subtitles

import java.io.FileNotFoundException
import java.io.IOException
import loading.FallbackOptions
import loading.LoadErrorInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import policy.LoadErrorAction

class LoadErrorPolicyTest {
    /**
     * The delay the tests expect when a failure must not be retried.
     */
    private val noRetry = Long.MIN_VALUE + 1

    /**
     * A fake FallbackOptions that offers just the listed types.
     */
    private fun options(vararg types: Int) = object : FallbackOptions {
        override fun isFallbackAvailable(type: Int) = type in types
    }

    private fun checkFallback(policy: (FallbackOptions, LoadErrorInfo) -> LoadErrorAction?, badCode: (Int) -> IOException, source: Int, otherSide: IOException) {
        for (code in intArrayOf(403, 404, 410, 416, 500, 503)) {
            val info = LoadErrorInfo(badCode(code), 1)
            // With types 1 and 2 on offer, type 1 is excluded for 300000 ms, which is five
            // minutes.
            assertEquals(LoadErrorAction(300000L, 1, source), policy(options(1, 2), info))
            // With type 2 alone, type 2 is excluded for 60000 ms.
            assertEquals(LoadErrorAction(60000L, 2, source), policy(options(2), info))
            // When no fallback is available the result is null, not an action.
            assertNull(policy(options(), info))
        }
        // A 401, an IOException with no code and the other package's bad-code exception all get no
        // action.
        for (exception in listOf(badCode(401), IOException(), otherSide)) {
            assertNull(policy(options(1, 2), LoadErrorInfo(exception, 1)))
        }
    }

    private fun checkDelay(delay: (LoadErrorInfo) -> Long, neverRetried: List<IOException>, failure2008: IOException, otherReason: IOException, otherSide: IOException) {
        // A reason-2008 failure wrapped twice still stops retries, so the policy looks past the
        // top-level exception through its causes.
        for (exception in neverRetried + FileNotFoundException() + IOException(IOException(failure2008))) {
            assertEquals(noRetry, delay(LoadErrorInfo(exception, 1)))
        }
        // A plain IOException on the first failure is retried at once.
        assertEquals(0L, delay(LoadErrorInfo(IOException(), 1)))
        // The delay grows with the failure count, reaching 2000 ms at the third failure; reason
        // 2000 is retried.
        assertEquals(2000L, delay(LoadErrorInfo(otherReason, 3)))
        // 2008 from the other package's class is still retried, here at 5000 ms after the seventh
        // failure.
        assertEquals(5000L, delay(LoadErrorInfo(otherSide, 7)))
    }

    /**
     * The HTTP policy recognises the datasource exceptions and reports source 2.
     */
    @Test fun httpFallback() = checkFallback(DefaultSubtitleDecoderFactory::getHttpRetryPolicy,
        { datasource.BadResponseCodeException(it) }, 2, upstream.BadResponseCodeException(404))

    /**
     * The upstream policy recognises the upstream exceptions and reports source 4.
     */
    @Test fun upstreamFallback() = checkFallback(DefaultSubtitleDecoderFactory::getDashRetryPolicy,
        { upstream.BadResponseCodeException(it) }, 4, datasource.BadResponseCodeException(404))

    @Test fun retryDelay() = checkDelay(DefaultSubtitleDecoderFactory::getLoadRetryDelayMs,
        listOf(media.MalformedMediaException(), datasource.CleartextBlockedException(), loading.UnexpectedLoaderException()),
        datasource.DataSourceFailure(2008), datasource.DataSourceFailure(2000), upstream.UpstreamFailure(2008))

    @Test fun upstreamRetryDelay() = checkDelay(DefaultSubtitleDecoderFactory::getDashLoadRetryDelayMs,
        listOf(parsing.MalformedContainerException(null), upstream.CleartextBlockedException(), upstream.UnexpectedLoadException()),
        upstream.UpstreamFailure(2008), upstream.UpstreamFailure(2000), datasource.DataSourceFailure(2008))
}
