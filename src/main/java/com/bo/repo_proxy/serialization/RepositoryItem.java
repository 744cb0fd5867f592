/*
 * Mutable bean of the fields that every repository item shares, with paired accessors: the
 * no-argument form reads a field and the one-argument form sets it. The numeric fields stay zero
 * until they are set.
 */
package com.bo.repo_proxy.serialization;

/**
 * Common fields of the items that the repository holds
 */
public class RepositoryItem {
	private int _id;
	private String _cuid;
	private String _name;
	private int _type;
	/**
	 * Zero unless set; the tests show an update with zero keeping the stored parent.
	 */
	private int _parentId;
	private String _content;

	public int id() {
		return _id;
	}

	public void id(int id) {
		_id = id;
	}

	public String cuid() {
		return _cuid;
	}

	public void cuid(String cuid) {
		_cuid = cuid;
	}

	public String name() {
		return _name;
	}

	public void name(String name) {
		_name = name;
	}

	public int type() {
		return _type;
	}

	public void type(int type) {
		_type = type;
	}

	public int parentId() {
		return _parentId;
	}

	public void parentId(int parentId) {
		_parentId = parentId;
	}

	public String content() {
		return _content;
	}

	public void content(String content) {
		_content = content;
	}
}
