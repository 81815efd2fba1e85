/*
 * Checks the derived offer fields of SubscribeProductGoogleBean and the colour setters of
 * SubscribeProductConfigBean. offer builds one yearly product whose first pricing phase is free
 * for the given period and cycle count, followed by a 29.99 USD yearly base phase.
 */
package com.ralbetec.jalnoren.subscribe.bean

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The offer rules the product rows and the pay button's label rest on.
 */
class SubscribeProductRulesTest {

    private fun offer(period: String, cycles: Int) = SubscribeProductGoogleBean(
        "1", "vip_year", "Year", null, listOf("basic"),
        SubscribeProductGoogleBean.PricingPhasesBean("0", "USD", 0L, cycles, period),
        SubscribeProductGoogleBean.PricingPhasesBean("29.99", "USD", 29_990_000L, 0, "P1Y"), null
    )

    @Test
    fun freeTrialShowsThePriceThatFollowsIt() {
        val week = offer("P1W", 1)
        assertTrue(week.isSevenDayFree)
        assertFalse(week.firstPurchase)
        assertEquals(29_990_000L, week.priceAmountMicrosDisplay)
        assertEquals("P1Y", week.billingPeriodDisplay)
        // A three-day free period sets the three-day flag.
        assertTrue(offer("P3D", 1).isThreeDayFree)
    }

    @Test
    fun introPriceIsAFirstPurchaseNotATrial() {
        val intro = offer("P1M", 1)
        assertTrue(intro.firstPurchase)
        assertFalse(intro.freeTrial)
        // An introductory phase is not a trial, so its own 0 micros is displayed rather than the
        // price that follows.
        assertEquals(0L, intro.priceAmountMicrosDisplay)
    }

    @Test
    fun tagColoursAreExpandedOrDropped() {
        val config = SubscribeProductConfigBean().apply {
            tagBgStartColor = "#f0a"
            tagBgEngColor = "orange"
        }
        // A three-digit hex colour is expanded by doubling each digit, so f0a becomes ff00aa; a
        // colour name is dropped as null.
        assertEquals("#ff00aa", config.tagBgStartColor)
        assertNull(config.tagBgEngColor)
    }
}
