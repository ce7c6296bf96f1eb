/*
 * Checks that DynamicLink.clean() turns each nested branch left empty into null while keeping
 * filled values and the parents above them. It is expected to return true for a wholly empty link
 * and false otherwise, and an empty string counts as a set value.
 */
package se.ixlanor.mindfulness.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DynamicLinkTest {

    @Test
    fun cleanPrunesEmptyBranchesAndKeepsFilledOnes() {
        val link = DynamicLink()
        link.dynamicLinkInfo.link = "https://example.org/meditation/1"
        link.dynamicLinkInfo.analyticsInfo.googlePlayAnalytics.utmSource = "share"

        // Only link and one Google Play UTM field are set, so suffix, androidInfo, iosInfo,
        // socialMetaTagInfo and the iTunes analytics branch are expected to become null while the
        // filled path survives.
        assertFalse(link.clean())
        assertNull(link.suffix)
        val info = link.dynamicLinkInfo
        assertNotNull(info)
        assertNull(info.androidInfo)
        assertNull(info.iosInfo)
        assertNull(info.socialMetaTagInfo)
        assertNull(info.analyticsInfo.iTunesConnectAnalytics)
        assertEquals("share", info.analyticsInfo.googlePlayAnalytics.utmSource)
    }

    @Test
    fun anEmptyLinkIsWhollyPrunedAndAnEmptyStringCountsAsSet() {
        val empty = DynamicLink()
        assertTrue(empty.clean())
        assertNull(empty.dynamicLinkInfo)
        assertNull(empty.suffix)

        val suffixOnly = DynamicLink()
        // An empty string still counts as a value, so suffix is kept and clean returns false,
        // while the untouched dynamicLinkInfo is still pruned.
        suffixOnly.suffix.option = ""
        assertFalse(suffixOnly.clean())
        assertNull(suffixOnly.dynamicLinkInfo)
        assertNotNull(suffixOnly.suffix)
    }
}
