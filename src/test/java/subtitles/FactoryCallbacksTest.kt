/*
 * Checks the factory's smaller roles: which variant each constructor sets, the lifecycle calls,
 * extractor outputs, the fixed capture values, the clock, the menu callback, stream padding and
 * the line path. JUnit makes a fresh instance for each test, so no test sees another's factory.
 */
package subtitles

import android.graphics.RectF
import androidx.camera.core.impl.g0_2
import androidx.camera.core.impl.k_2
import androidx.camera.core.impl.l_2
import androidx.camera.core.impl.m_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quirks.QuirkRegistry

@RunWith(RobolectricTestRunner::class)
class FactoryCallbacksTest {
    private val factory = DefaultSubtitleDecoderFactory()

    @Test fun constructsEachVariant() {
        assertEquals(0, factory.variant)
        // A registry with a DeviceQuirk gives variant 26, even when a non-quirk value is listed
        // first.
        assertEquals(26, DefaultSubtitleDecoderFactory(QuirkRegistry(listOf("other", object : workarounds.DeviceQuirk {}))).variant)
        // With no DeviceQuirk in the registry, construction is expected to throw, so callers must
        // supply one.
        assertThrows(NullPointerException::class.java) { DefaultSubtitleDecoderFactory(QuirkRegistry(listOf("other"))) }
    }

    @Test fun resetThrowsOnlyForVariant8() {
        factory.reset()
        factory.flush()
        factory.close()
        // On variant 0 the three calls do nothing, but reset on variant 8 throws.
        assertThrows(UnsupportedOperationException::class.java) { DefaultSubtitleDecoderFactory(8).reset() }
    }

    @Test fun extractorOutputs() {
        // The decoder side returns a target that discards its input; the encoder side below is
        // unsupported and throws.
        assertTrue(factory.createDecoder(48000, 2) is extraction.DiscardingTrackTarget)
        factory.setOutputListener(object : extraction.SeekTable {})
        assertThrows(UnsupportedOperationException::class.java) { factory.createEncoder(48000, 2) }
        assertThrows(UnsupportedOperationException::class.java) { factory.setCallback(object : extractor.SeekPoints {}) }
    }

    @Test fun emptyCaptureResult() {
        // assertSame checks identity: b returns the shared instance itself, not an equal copy.
        assertSame(g0_2.b, factory.b())
        // c returns -1, and h, m and q each return their enum's UNKNOWN.
        assertEquals(-1L, factory.c())
        assertEquals(listOf(k_2.UNKNOWN, m_2.UNKNOWN, l_2.UNKNOWN), listOf(factory.h(), factory.m(), factory.q()))
    }

    @Test fun clockGivesTheSystemTime() {
        val before = System.currentTimeMillis()
        // The reading has to fall between two system-clock reads taken around it.
        assertTrue(factory.getCurrentTimeMs() in before..System.currentTimeMillis())
    }

    @Test fun menuCallbackSupportsNothing() {
        factory.onSessionChanged(object : menu.MenuModel {}, true)
        // Session changes are accepted silently, and no model is reported as supported.
        assertFalse(factory.isSupported(object : menu.MenuModel {}))
    }

    @Test fun streamPadding() {
        for (variant in intArrayOf(0, 4)) {
            // Both variants map a length of 7 to 6 and a length of 2 to 3.
            assertEquals(6, DefaultSubtitleDecoderFactory(variant).getPaddingFor(7))
            assertEquals(3, DefaultSubtitleDecoderFactory(variant).getPaddingFor(2))
        }
    }

    /**
     * The suppression covers the deprecated computeBounds call below.
     */
    @Suppress("DEPRECATION")
    @Test fun linePathRunsFromStartToEnd() {
        val bounds = RectF()
        DefaultSubtitleDecoderFactory.createLinePath(1f, 2f, 30f, 40f).computeBounds(bounds, true)
        // Bounds equal to the two endpoints show that the path runs from the start point to the
        // end point and nowhere beyond them.
        assertEquals(RectF(1f, 2f, 30f, 40f), bounds)
    }
}
