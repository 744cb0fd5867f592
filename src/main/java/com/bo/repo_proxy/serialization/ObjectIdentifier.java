package com.bo.repo_proxy.serialization;

/**
 * Names an object by its id or by its cuid
 */
public class ObjectIdentifier {
	private final int _id;
	private final String _cuid;

	public ObjectIdentifier(int id) {
		_id = id;
		_cuid = null;
	}

	public ObjectIdentifier(String cuid) {
		_id = 0;
		_cuid = cuid;
	}

	public int id() {
		return _id;
	}

	public String cuid() {
		return _cuid;
	}
}
