package com.bo.repo_proxy;

import com.bo.repo_proxy.serialization.RepositoryItem;
import infostore.InfoStore;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * What the facades share: reading items from the store, security levels and item management
 */
abstract class RepositoryFacade {
	/**
	 * Selects the columns that make an item
	 */
	static final String ITEMS = "SELECT ID, CUID, NAME, TYPE, PARENTID, CONTENT FROM INFOOBJECTS ";

	/**
	 * Names P the principal given as first parameter and every group above it
	 */
	static final String PRINCIPALS = "WITH RECURSIVE P(ID) AS (SELECT CAST(? AS INT) UNION SELECT R.FROMID FROM RELATIONS R "
			+ "JOIN INFOOBJECTS G ON G.ID = R.FROMID AND G.TYPE = 524288 JOIN P ON R.TOID = P.ID) ";

	/**
	 * Matches the object of an ObjectIdentifier, by its id and cuid parameters
	 */
	static final String OBJECT = "(ID = ? OR CUID = ?)";

	static final int CONNECTIONS = RepoProxyConstants.Items.RELATIONAL_CONNECTION.getKey() | RepoProxyConstants.Items.OLAP_CONNECTION.getKey()
			| RepoProxyConstants.Items.CCIS_CONNECTION.getKey();

	final RepositoryProxy _proxy;

	RepositoryFacade(RepositoryProxy proxy) {
		_proxy = proxy;
	}

	InternalSessionInfo session(String logonToken) throws RepoAccessException {
		return _proxy.getSessionRegistry(logonToken);
	}

	/**
	 * Adds to a list the items that a query selects, with ITEMS' columns
	 *
	 * @param withACL
	 * keep only the items that the session user has a level of at least 1 on
	 */
	<T extends RepositoryItem, L extends List<? super T>> L items(L list, Class<T> clazz, InternalSessionInfo info, boolean withACL, String sql,
			Object... params) throws SQLException, ReflectiveOperationException {
		for (Object[] row : info.store().query(sql, params)) {
			T item = clazz.getDeclaredConstructor().newInstance();
			item.id((Integer)row[0]);
			item.cuid((String)row[1]);
			item.name((String)row[2]);
			item.type((Integer)row[3]);
			item.parentId((Integer)row[4]);
			item.content((String)row[5]);
			if (!withACL || isVisible(info, item.id()))
				list.add(item);
		}
		return list;
	}

	/**
	 * @return the first item that a query selects, or null
	 */
	<T extends RepositoryItem> T item(Class<T> clazz, InternalSessionInfo info, boolean withACL, String sql, Object... params)
			throws SQLException, ReflectiveOperationException {
		List<T> list = items(new ArrayList<T>(), clazz, info, withACL, sql, params);
		return list.isEmpty() ? null : list.get(0);
	}

	boolean isVisible(InternalSessionInfo info, int objectId) throws SQLException {
		Integer level = level(info.store(), info.userId(), objectId);
		return level != null && level >= 1;
	}

	/**
	 * The highest level that the principal or a group above it has on the object, or else on its nearest parent
	 * that has any
	 *
	 * @return the level, or null when no parent up to the root has one
	 */
	Integer level(InfoStore store, int principalId, int objectId) throws SQLException {
		for (int id = objectId; id != 0;) {
			Object[] row = store.query(PRINCIPALS + "SELECT MAX(LEVEL), (SELECT PARENTID FROM INFOOBJECTS WHERE ID = ?) FROM RIGHTS "
					+ "WHERE OBJECTID = ? AND PRINCIPALID IN (SELECT ID FROM P)", principalId, id, id).get(0);
			if (row[0] != null)
				return (Integer)row[0];
			id = row[1] == null ? 0 : (Integer)row[1];
		}
		return null;
	}

	/**
	 * Creates an item with a new id and cuid
	 *
	 * @return the new item's id
	 */
	int insert(InfoStore store, RepositoryItem item) throws SQLException {
		int id = (Integer)store.query("SELECT COALESCE(MAX(ID), 0) + 1 FROM INFOOBJECTS").get(0)[0];
		store.update("INSERT INTO INFOOBJECTS (ID, CUID, NAME, TYPE, PARENTID, CONTENT) VALUES (?, ?, ?, ?, ?, ?)", id,
				UUID.randomUUID().toString(), item.name(), item.type(), item.parentId(), item.content());
		return id;
	}

	/**
	 * Creates the item of a management spec when its id is 0, deletes it when asked, else updates its name, folder
	 * and content where the spec gives them
	 *
	 * @return the item's id
	 */
	int manage(InfoStore store, RepositoryItem spec, boolean delete) throws SQLException {
		if (spec.id() == 0)
			return insert(store, spec);
		if (delete)
			store.update("DELETE FROM INFOOBJECTS WHERE ID = ?", spec.id());
		else
			store.update("UPDATE INFOOBJECTS SET NAME = COALESCE(?, NAME), PARENTID = COALESCE(NULLIF(CAST(? AS INT), 0), PARENTID), "
					+ "CONTENT = COALESCE(?, CONTENT) WHERE ID = ?", spec.name(), spec.parentId(), spec.content(), spec.id());
		return spec.id();
	}
}
