/*
 * Checks that LoggerColor wraps each formatted message in its level's colour code, then a reset
 * code and the line separator.
 */
package org.selvaren.selvaren.Utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.spi.LoggingEvent;
import org.junit.jupiter.api.Test;

class LoggerColorTest {
    @Test
    void eachLevelTakesItsColourAndEndsWithResetAndLineEnd() {
        LoggerColor layout = new LoggerColor();
        ch.qos.logback.classic.Logger logger = new LoggerContext().getLogger("test");
        Level[] levels = {Level.INFO, Level.WARN, Level.ERROR, Level.DEBUG, Level.TRACE};
        // DEBUG and TRACE expect only the reset code, meaning no colour.
        String[] colours = {"\u001B[32m", "\u001B[33m", "\u001B[31m", "\u001B[0m", "\u001B[0m"};
        for (int i = 0; i < levels.length; i++) {
            // "x {}" with argument 1 must render as "x 1".
            LoggingEvent event = new LoggingEvent("test", logger, levels[i], "x {}", null, new Object[]{1});
            assertEquals(colours[i] + "x 1\u001B[0m" + System.lineSeparator(), layout.doLayout(event), levels[i].toString());
        }
    }
}
