/*
 * Keeps the server side state for repository access: a concurrent map from logon token to session
 * info, and one facade per kind of item, each built with a reference back to this proxy. Facades
 * reach the shared map through the package-private sessions(), as SessionFacade does when it adds
 * a session on open and removes it on close. getSessionRegistry turns a token into its session or
 * an exception.
 */
package com.bo.repo_proxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Server side repository access: the open sessions and a facade for each kind of item
 */
public class RepositoryProxy {
	/**
	 * Declared before the facades, so the map already exists when each of them receives this.
	 */
	private final Map<String, InternalSessionInfo> _sessions = new ConcurrentHashMap<>();
	private final SessionFacade _sessionFacade = new SessionFacade(this);
	private final DocumentFacade _documentFacade = new DocumentFacade(this);
	private final FolderFacade _folderFacade = new FolderFacade(this);
	private final UniverseFacade _universeFacade = new UniverseFacade(this);
	private final CategoryFacade _categoryFacade = new CategoryFacade(this);
	private final ConnectionFacade _connectionFacade = new ConnectionFacade(this);
	private final DSLFacade _dslFacade = new DSLFacade(this);

	/**
	 * @param logonToken
	 * the logon token of an open session
	 * @return the session opened with that token
	 */
	public InternalSessionInfo getSessionRegistry(String logonToken) throws RepoAccessException {
		// The null check comes first because ConcurrentHashMap.get throws NullPointerException on
		// a null key, so a null token gets the same RepositoryError as an unknown one.
		InternalSessionInfo info = logonToken == null ? null : _sessions.get(logonToken);
		if (info == null)
			throw new RepoAccessException(RepoAccessErrors.RepositoryError, "RepositoryProxy::getSessionRegistry", "Unknown session " + logonToken);
		return info;
	}

	Map<String, InternalSessionInfo> sessions() {
		return _sessions;
	}

	public SessionFacade getSessionFacade() {
		return _sessionFacade;
	}

	public DocumentFacade getDocumentFacade() {
		return _documentFacade;
	}

	public FolderFacade getFolderFacade() {
		return _folderFacade;
	}

	public UniverseFacade getUniverseFacade() {
		return _universeFacade;
	}

	public CategoryFacade getCategoryFacade() {
		return _categoryFacade;
	}

	public ConnectionFacade getConnectionFacade() {
		return _connectionFacade;
	}

	public DSLFacade getDSLFacade() {
		return _dslFacade;
	}
}
