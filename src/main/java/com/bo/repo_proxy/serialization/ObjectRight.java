/*
 * Immutable yes-or-no result of checking one right on an object.
 */
package com.bo.repo_proxy.serialization;

public class ObjectRight {
	private final boolean _granted;

	public ObjectRight(boolean granted) {
		_granted = granted;
	}

	public boolean isGranted() {
		return _granted;
	}
}
