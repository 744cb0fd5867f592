/*
 * Reads universes and their overloads. Each method appends filters to the inherited ITEMS prefix
 * and fixes the type to the universe key. It then passes the query, its arguments, a result list
 * or item class and the withACL flag to the inherited items or item helper. Unlike SessionFacade,
 * these methods take an already resolved InternalSessionInfo rather than a logon token.
 */
package com.bo.repo_proxy;

import com.bo.repo_proxy.serialization.LightUniverseList;
import com.bo.repo_proxy.serialization.ObjectIdentifier;
import com.bo.repo_proxy.serialization.RepositoryItem;
import com.bo.repo_proxy.serialization.Universe;
import com.bo.repo_proxy.serialization.UniverseList;
import com.bo.repo_proxy.serialization.UniverseOverloads;

/**
 * Universes and their overloads
 */
public class UniverseFacade extends RepositoryFacade {
	/**
	 * Read once when the class loads and bound to the TYPE placeholder in each universe query.
	 */
	private static final int UNIVERSE = RepoProxyConstants.Items.UNIVERSE.getKey();

	UniverseFacade(RepositoryProxy proxy) {
		super(proxy);
	}

	public UniverseList getUniverseList(InternalSessionInfo info, int folderId, boolean withACL) throws Exception {
		return items(new UniverseList(), Universe.class, info, withACL, ITEMS + "WHERE PARENTID = ? AND TYPE = ? ORDER BY ID", folderId, UNIVERSE);
	}

	public Universe getUniverseInfo(InternalSessionInfo info, int unvId, boolean withACL) throws Exception {
		return item(Universe.class, info, withACL, ITEMS + "WHERE ID = ? AND TYPE = ?", unvId, UNIVERSE);
	}

	public LightUniverseList getAllLightUniverseList(InternalSessionInfo info, boolean withACL) throws Exception {
		return items(new LightUniverseList(), RepositoryItem.class, info, withACL, ITEMS + "WHERE TYPE = ? ORDER BY ID", UNIVERSE);
	}

	public UniverseList getAllUniverseList(InternalSessionInfo info, boolean withACL) throws Exception {
		return items(new UniverseList(), Universe.class, info, withACL, ITEMS + "WHERE TYPE = ? ORDER BY ID", UNIVERSE);
	}

	/**
	 * @return the overloads of the universe that apply to the session user or a group above it
	 */
	public UniverseOverloads getUniverseOverloadsFromId(InternalSessionInfo info, ObjectIdentifier unvId, boolean withACL) throws Exception {
		// Arguments follow the placeholders in order: the user id feeds the prepended PRINCIPALS
		// clause, which the last subquery reads as P, then the overload type, then the universe id
		// and cuid for OBJECT.
		return items(new UniverseOverloads(), RepositoryItem.class, info, withACL, PRINCIPALS + ITEMS + "WHERE TYPE = ? "
				+ "AND PARENTID IN (SELECT ID FROM INFOOBJECTS WHERE " + OBJECT + ") "
				+ "AND ID IN (SELECT FROMID FROM RELATIONS WHERE TOID IN (SELECT ID FROM P)) ORDER BY ID",
				info.userId(), RepoProxyConstants.Items.OVERLOAD.getKey(), unvId.id(), unvId.cuid());
	}
}
