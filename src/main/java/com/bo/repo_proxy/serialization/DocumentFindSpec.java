package com.bo.repo_proxy.serialization;

public class DocumentFindSpec {
	private String _name;

	/**
	 * @return the name to match, as an SQL LIKE pattern
	 */
	public String name() {
		return _name;
	}

	public void name(String name) {
		_name = name;
	}
}
