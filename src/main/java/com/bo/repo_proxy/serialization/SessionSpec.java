package com.bo.repo_proxy.serialization;

/**
 * What a session is opened on: the repository, the user and the session mode
 */
public class SessionSpec {
	private final String _cms;
	private final String _user;
	private final String _password;
	private final int _sessionMode;

	/**
	 * @param cms the repository to log on to
	 * @param sessionMode 2 or 3 for server side, 1, 4, 5 or 6 for client side
	 */
	public SessionSpec(String cms, String user, String password, int sessionMode) {
		_cms = cms;
		_user = user;
		_password = password;
		_sessionMode = sessionMode;
	}

	public String cms() {
		return _cms;
	}

	public String user() {
		return _user;
	}

	public String password() {
		return _password;
	}

	public int sessionMode() {
		return _sessionMode;
	}
}
