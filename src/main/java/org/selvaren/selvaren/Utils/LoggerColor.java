package org.selvaren.selvaren.Utils;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.LayoutBase;

public class LoggerColor extends LayoutBase<ILoggingEvent> {
	@Override
	public String doLayout(ILoggingEvent event) {
		Level level = event.getLevel();
		String color;

		// ANSI color escape chosen by log level, reset afterwards
		switch (level.toInt()) {
			case Level.INFO_INT:
				color="\u001B[32m";
				break;

			case Level.WARN_INT:
				color="\u001B[33m";
				break;

			case Level.ERROR_INT:
				color="\u001B[31m";
				break;

			// DEBUG and TRACE print in the terminal's default color.
			default:
				color="\u001B[0m";
		}

		// The closing reset keeps color from leaking into later output, and the line separator ends the record.
		return color + event.getFormattedMessage() + "\u001B[0m" + System.lineSeparator();
	}
}
