// Stand-in for the logging package's logger interface; nothing calls a logger method.
package com.businessobjects.foundation.logging;

public interface ILogger {
}
