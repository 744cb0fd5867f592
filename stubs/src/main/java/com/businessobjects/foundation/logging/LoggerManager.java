// Stand-in for the logging package's logger factory: hands out a logger that logs nothing.
package com.businessobjects.foundation.logging;

public class LoggerManager {
	public static ILogger getLogger(Class<?> clazz) {
		return new ILogger() {};
	}
}
