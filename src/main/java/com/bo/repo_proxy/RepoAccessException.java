package com.bo.repo_proxy;

/**
 * Failure of a repository call, with its kind and the call where it happened
 */
public class RepoAccessException extends Exception {
	private final RepoAccessErrors _error;

	public RepoAccessException(RepoAccessErrors error, String where, String message) {
		super(where + ": " + message);
		_error = error;
	}

	public RepoAccessException(String message) {
		super(message);
		_error = null;
	}

	public RepoAccessException(String where, Throwable cause, RepoAccessErrors error) {
		super(where + ": " + cause, cause);
		_error = error;
	}

	public RepoAccessErrors getError() {
		return _error;
	}
}
