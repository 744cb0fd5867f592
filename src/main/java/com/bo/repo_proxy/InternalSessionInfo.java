package com.bo.repo_proxy;

import infostore.InfoStore;

/**
 * Server side state of an open session: its logon token, its user and its store
 */
public class InternalSessionInfo {
	private final InfoStore _store;

	public InternalSessionInfo(InfoStore store) {
		_store = store;
	}

	public String logonToken() {
		return _store.token();
	}

	public int userId() {
		return _store.userId();
	}

	public String userName() {
		return _store.userName();
	}

	public InfoStore store() {
		return _store;
	}
}
