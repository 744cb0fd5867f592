/*
 * Immutable holder of the id that a document create or update reports.
 */
package com.bo.repo_proxy.serialization;

public class DocumentManagementResult {
	private final int _id;

	public DocumentManagementResult(int id) {
		_id = id;
	}

	public int id() {
		return _id;
	}
}
