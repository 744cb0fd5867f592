package com.bo.repo_proxy;

import com.bo.repo_proxy.serialization.CustomMappedAttributeList;
import com.bo.repo_proxy.serialization.MapStringString;
import com.bo.repo_proxy.serialization.ObjectIdentifier;
import com.bo.repo_proxy.serialization.ObjectRight;
import com.bo.repo_proxy.serialization.ObjectSecurityLevel;
import com.bo.repo_proxy.serialization.Principal;
import com.bo.repo_proxy.serialization.PrincipalList;
import com.bo.repo_proxy.serialization.SessionInfo;
import com.bo.repo_proxy.serialization.SessionSpec;
import infostore.InfoStore;

import java.util.List;

/**
 * Sessions, rights, security levels and principals
 */
public class SessionFacade extends RepositoryFacade {
	SessionFacade(RepositoryProxy proxy) {
		super(proxy);
	}

	/**
	 * Logs the spec's user on to the spec's repository
	 */
	public SessionInfo openSession(SessionSpec spec) throws Exception {
		InfoStore store = InfoStore.logon(spec.cms(), spec.user(), spec.password());
		_proxy.sessions().put(store.token(), new InternalSessionInfo(store));
		return new SessionInfo(store.token(), spec.sessionMode());
	}

	public void closeSession(String logonToken) throws Exception {
		session(logonToken).store().logoff();
		_proxy.sessions().remove(logonToken);
	}

	/**
	 * Granted when the session user's level on the object is at least the right id
	 */
	public ObjectRight checkObjectRight(String logonToken, ObjectIdentifier objId, int rightId, Object rightPluginKind, String scope,
			Object applicableObjectType, boolean useCache) throws Exception {
		ObjectSecurityLevel level = getObjectSecurityLevel(logonToken, objId, 0);
		return new ObjectRight(level != null && level.getSecurityLevel() >= rightId);
	}

	/**
	 * @return the session user's level on the object, or null when it has none
	 */
	public ObjectSecurityLevel getObjectSecurityLevel(String logonToken, ObjectIdentifier objId, int levelKind) throws Exception {
		return getObjectSecurityLevel(logonToken, session(logonToken).userId(), objId, levelKind);
	}

	/**
	 * @return the principal's level on the object, or null when it has none
	 */
	public ObjectSecurityLevel getObjectSecurityLevel(String logonToken, int principalId, ObjectIdentifier objId, int levelKind) throws Exception {
		InfoStore store = session(logonToken).store();
		List<Object[]> rows = store.query("SELECT ID FROM INFOOBJECTS WHERE " + OBJECT, objId.id(), objId.cuid());
		Integer level = rows.isEmpty() ? null : level(store, principalId, (Integer)rows.get(0)[0]);
		return level == null ? null : new ObjectSecurityLevel(level);
	}

	/**
	 * @return the principals that have a right on the object of that type
	 */
	public PrincipalList getObjectPrincipalsById(String logonToken, ObjectIdentifier objId, int objType) throws Exception {
		return items(new PrincipalList(), Principal.class, session(logonToken), false, ITEMS + "WHERE ID IN (SELECT R.PRINCIPALID FROM RIGHTS R "
				+ "JOIN INFOOBJECTS O ON O.ID = R.OBJECTID WHERE (O.ID = ? OR O.CUID = ?) AND BITAND(O.TYPE, CAST(? AS INT)) <> 0) ORDER BY ID",
				objId.id(), objId.cuid(), objType);
	}

	public MapStringString getCustomMappedAttributesByUser(String logonToken) throws Exception {
		InternalSessionInfo info = session(logonToken);
		MapStringString ret = new MapStringString();
		for (Object[] row : info.store().query("SELECT NAME, VALUE FROM ATTRIBUTES WHERE PRINCIPALID = ?", info.userId()))
			ret.put((String)row[0], (String)row[1]);
		return ret;
	}

	/**
	 * @return the names of the attributes that the repository defines
	 */
	public CustomMappedAttributeList getCustomMappedAttributes(String logonToken) throws Exception {
		CustomMappedAttributeList ret = new CustomMappedAttributeList();
		for (Object[] row : session(logonToken).store().query("SELECT DISTINCT NAME FROM ATTRIBUTES ORDER BY NAME"))
			ret.add((String)row[0]);
		return ret;
	}
}
