/*
 * Immutable security level, which checkObjectRight grants when it is at least the right id.
 */
package com.bo.repo_proxy.serialization;

public class ObjectSecurityLevel {
	private final int _securityLevel;

	public ObjectSecurityLevel(int securityLevel) {
		_securityLevel = securityLevel;
	}

	public int getSecurityLevel() {
		return _securityLevel;
	}
}
