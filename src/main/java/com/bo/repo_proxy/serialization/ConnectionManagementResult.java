/*
 * Immutable holder of the id that a connection management call reports.
 */
package com.bo.repo_proxy.serialization;

public class ConnectionManagementResult {
	private final int _id;

	public ConnectionManagementResult(int id) {
		_id = id;
	}

	public int id() {
		return _id;
	}
}
