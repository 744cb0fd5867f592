package com.bo.repo_proxy.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder or an item, with the folders and items under it
 */
public class ItemTree {
	private final RepositoryItem _item;
	private final List<ItemTree> _children = new ArrayList<>();

	public ItemTree(RepositoryItem item) {
		_item = item;
	}

	public RepositoryItem item() {
		return _item;
	}

	public List<ItemTree> children() {
		return _children;
	}
}
