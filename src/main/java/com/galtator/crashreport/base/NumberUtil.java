/*
 * Decimal helpers for report figures, rounding half-up with BigDecimal.
 */
package com.galtator.crashreport.base;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberUtil {

    public static double bytesToGb(long bytes) {
        return BigDecimal.valueOf(bytes)
                .divide(BigDecimal.valueOf(1024 * 1024 * 1024), 2, RoundingMode.HALF_UP)
                .doubleValue();
    }

    public static double percent(long up, long down) {
        // The quotient is rounded to four decimals before scaling, so 1 of 3 gives 0.3333 and then
        // 33.33; a zero down throws ArithmeticException.
        return BigDecimal.valueOf(up).divide(BigDecimal.valueOf(down), 4, RoundingMode.HALF_UP)
                .multiply(BigDecimal.valueOf(100)).setScale(2, RoundingMode.HALF_UP)
                .doubleValue();
    }
}
