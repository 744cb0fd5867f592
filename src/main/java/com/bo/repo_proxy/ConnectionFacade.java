/*
 * Reads and writes connection items in the store, resolving each logon token to its session before
 * querying. Lookups go through the shared item/items readers with a type test against the combined
 * connection mask, so only relational, OLAP and CCIS items come back. exportConnection finds the
 * root connection folder through the folder facade, then either updates a same-named connection
 * there or inserts a new one.
 */
package com.bo.repo_proxy;

import com.bo.repo_proxy.serialization.Connection;
import com.bo.repo_proxy.serialization.ConnectionList;
import com.bo.repo_proxy.serialization.ConnectionManagementResult;
import com.bo.repo_proxy.serialization.ConnectionSpec;
import com.bo.repo_proxy.serialization.Folder;
import com.bo.repo_proxy.serialization.ObjectIdentifier;

/**
 * Relational, OLAP and CCIS connections
 */
public class ConnectionFacade extends RepositoryFacade {
	ConnectionFacade(RepositoryProxy proxy) {
		super(proxy);
	}

	public Connection getConnection(String logonToken, ObjectIdentifier cnxId, boolean withACL) throws Exception {
		return item(Connection.class, session(logonToken), withACL, ITEMS + "WHERE " + OBJECT + " AND BITAND(TYPE, CAST(? AS INT)) <> 0",
				cnxId.id(), cnxId.cuid(), CONNECTIONS);
	}

	/**
	 * @param cnxType
	 * a mask of connection types
	 */
	public ConnectionList listAllConnectionsOfType(String logonToken, int cnxType, boolean withACL) throws Exception {
		// Masking with CONNECTIONS drops non-connection bits: a cnxType of 32 becomes 0, BITAND
		// with 0 never differs from 0, and the list comes back empty.
		return items(new ConnectionList(), Connection.class, session(logonToken), withACL, ITEMS + "WHERE BITAND(TYPE, CAST(? AS INT)) <> 0 ORDER BY ID",
				cnxType & CONNECTIONS);
	}

	public ConnectionList listAllCCIS(String logonToken, boolean withACL) throws Exception {
		return listAllConnectionsOfType(logonToken, RepoProxyConstants.Items.CCIS_CONNECTION.getKey(), withACL);
	}

	public ConnectionList getConnectionList(String logonToken, int[] connIds, boolean withACL) throws Exception {
		ConnectionList ret = new ConnectionList();
		for (int connId : connIds) {
			// Each id costs its own session lookup and query; ids that match nothing, or that the
			// user cannot see when withACL is set, are left out rather than failing.
			Connection connection = getConnection(logonToken, new ObjectIdentifier(connId), withACL);
			if (connection != null)
				ret.add(connection);
		}
		return ret;
	}

	/**
	 * Writes the connection into the root connection folder
	 *
	 * @param overwrite
	 * replace a connection of the same name there; without it, that name is refused
	 * @return the id of the connection written
	 */
	public int exportConnection(String logonToken, Connection conn, boolean overwrite) throws Exception {
		InternalSessionInfo info = session(logonToken);
		Folder folder = _proxy.getFolderFacade().getRootConnectionFolder(info, false);
		Connection existing = item(Connection.class, info, false, ITEMS + "WHERE PARENTID = ? AND NAME = ? AND BITAND(TYPE, CAST(? AS INT)) <> 0",
				folder.id(), conn.name(), CONNECTIONS);
		if (existing != null && !overwrite)
			throw new RepoAccessException(RepoAccessErrors.ConnectionError, "ConnectionFacade::exportConnection", "Connection " + conn.name()
					+ " already exists");
		if (existing != null) {
			// Overwriting changes only type and content; the existing item keeps its id, cuid,
			// name and folder.
			info.store().update("UPDATE INFOOBJECTS SET TYPE = ?, CONTENT = ? WHERE ID = ?", conn.type(), conn.content(), existing.id());
			return existing.id();
		}
		// The caller's conn object is given the folder as parent, and insert assigns the next id
		// and a random UUID cuid.
		conn.parentId(folder.id());
		return insert(info.store(), conn);
	}

	public ConnectionManagementResult manageConnection(String logonToken, ConnectionSpec connSpec) throws Exception {
		return new ConnectionManagementResult(manage(session(logonToken).store(), connSpec, connSpec.delete()));
	}
}
