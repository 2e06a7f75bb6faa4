/*
 * Tests PriceUtil's conversions between yuan and fen strings, with exact matches required, and
 * that unparsable, null or empty input gives 0 instead of failing.
 */
package com.bm.bmbusiness.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PriceUtilTest {

    @Test
    public void convertsYuanAndFen() {
        assertEquals(1234, PriceUtil.YtoF("12.34"));
        assertEquals(500, PriceUtil.YtoF("5"));
        // A third decimal place is lost: 12.345 yuan yields 1234 fen.
        assertEquals(1234, PriceUtil.YtoF("12.345"));
        assertEquals(-150, PriceUtil.YtoF("-1.5"));
        assertEquals(0, PriceUtil.YtoF("12元"));
        assertEquals(0, PriceUtil.YtoF(null));

        assertEquals(19.99, PriceUtil.FtoY("1999"), 0);
        assertEquals(0.05, PriceUtil.FtoY("5"), 0);
        assertEquals(0.5, PriceUtil.FtoY("50.0"), 0);
        assertEquals(0, PriceUtil.FtoY(""), 0);
        assertEquals(0, PriceUtil.FtoY(null), 0);
    }
}
