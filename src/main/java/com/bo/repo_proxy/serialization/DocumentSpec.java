package com.bo.repo_proxy.serialization;

/**
 * What to do with a document: id 0 creates it, the delete flag deletes it, else it is updated
 */
public class DocumentSpec extends Document {
	private boolean _delete;

	public boolean delete() {
		return _delete;
	}

	public void delete(boolean delete) {
		_delete = delete;
	}
}
