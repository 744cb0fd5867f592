/*
 * Pairs the logon token returned when a session opens with a settable session mode, which
 * openSession copies from the request.
 */
package com.bo.repo_proxy.serialization;

public class SessionInfo {
	private final String _logonToken;
	private int _sessionMode;

	public SessionInfo(String logonToken, int sessionMode) {
		_logonToken = logonToken;
		_sessionMode = sessionMode;
	}

	public String logonToken() {
		return _logonToken;
	}

	public int sessionMode() {
		return _sessionMode;
	}

	public void sessionMode(int sessionMode) {
		_sessionMode = sessionMode;
	}
}
