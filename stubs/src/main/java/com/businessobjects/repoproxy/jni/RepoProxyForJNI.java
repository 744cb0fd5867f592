// Stand-in for the native client class that client mode loads by name: each call hands on to a RepositoryProxy of its own.
package com.businessobjects.repoproxy.jni;

import com.bo.repo_proxy.FolderFacade;
import com.bo.repo_proxy.InternalSessionInfo;
import com.bo.repo_proxy.RepoAccessErrors;
import com.bo.repo_proxy.RepoAccessException;
import com.bo.repo_proxy.RepoProxyConstants.Folders;
import com.bo.repo_proxy.RepositoryProxy;
import com.bo.repo_proxy.dsl.BSOFile;
import com.bo.repo_proxy.dsl.DSLFile;
import com.bo.repo_proxy.dsl.DSLFileList;
import com.bo.repo_proxy.dsl.DSLLightUniverseList;
import com.bo.repo_proxy.dsl.DSLPrincipalList;
import com.bo.repo_proxy.dsl.DSLUniverse;
import com.bo.repo_proxy.dsl.DSOFile;
import com.bo.repo_proxy.serialization.Connection;
import com.bo.repo_proxy.serialization.ConnectionList;
import com.bo.repo_proxy.serialization.CustomMappedAttributeList;
import com.bo.repo_proxy.serialization.DataProviderFile;
import com.bo.repo_proxy.serialization.DataProviderFileList;
import com.bo.repo_proxy.serialization.Document;
import com.bo.repo_proxy.serialization.DocumentFindSpec;
import com.bo.repo_proxy.serialization.DocumentList;
import com.bo.repo_proxy.serialization.Folder;
import com.bo.repo_proxy.serialization.FolderList;
import com.bo.repo_proxy.serialization.ItemTree;
import com.bo.repo_proxy.serialization.LightUniverseList;
import com.bo.repo_proxy.serialization.MapStringString;
import com.bo.repo_proxy.serialization.ObjectIdentifier;
import com.bo.repo_proxy.serialization.ObjectSecurityLevel;
import com.bo.repo_proxy.serialization.PQuery;
import com.bo.repo_proxy.serialization.PQueryList;
import com.bo.repo_proxy.serialization.PrincipalList;
import com.bo.repo_proxy.serialization.SessionInfo;
import com.bo.repo_proxy.serialization.SessionSpec;
import com.bo.repo_proxy.serialization.Universe;
import com.bo.repo_proxy.serialization.UniverseList;

/**
 * The client side of the repository, with the session user's rights applied where a call has no withACL flag
 */
public class RepoProxyForJNI {
	private static final RepoProxyForJNI INSTANCE = new RepoProxyForJNI();

	private final RepositoryProxy _proxy = new RepositoryProxy();

	public static RepoProxyForJNI getInstance() {
		return INSTANCE;
	}

	private InternalSessionInfo session(String logonToken) throws RepoAccessException {
		return _proxy.getSessionRegistry(logonToken);
	}

	public SessionInfo openSession(SessionSpec spec) throws Exception {
		return _proxy.getSessionFacade().openSession(spec);
	}

	public void closeSession(String logonToken) throws Exception {
		_proxy.getSessionFacade().closeSession(logonToken);
	}

	public Document getDocumentInfo(String logonToken, ObjectIdentifier docId, boolean withACL) throws Exception {
		return _proxy.getDocumentFacade().getDocumentInfo(session(logonToken), docId.id(), withACL);
	}

	public DocumentList getDocumentList(String logonToken, ObjectIdentifier folderId, int docTypes, boolean withACL) throws Exception {
		return _proxy.getDocumentFacade().getDocumentList(session(logonToken), folderId.id(), docTypes, withACL);
	}

	public FolderList getChildFolderList(String logonToken, ObjectIdentifier parentId, int type) throws Exception {
		InternalSessionInfo info = session(logonToken);
		FolderFacade folders = _proxy.getFolderFacade();
		if (type == Folders.PUBLIC_FOLDER.getKey())
			return folders.getChildFolderList(info, parentId.id(), true);
		else if (type == Folders.FAVORITE_FOLDER.getKey())
			return folders.getChildFavoriteFolderList(info, parentId.id(), true);
		else if (type == Folders.INBOXES_FOLDER.getKey())
			return folders.getChildInboxFolderList(info, parentId.id(), true);
		else if (type == Folders.UNIVERSES_FOLDER.getKey())
			return folders.getChildUniverseFolderList(info, parentId.id(), true);
		else if (type == Folders.CONNECTIONS_FOLDER.getKey())
			return folders.getChildConnectionFolderList(info, parentId.id(), true);
		throw new RepoAccessException(RepoAccessErrors.FolderInfoError, "RepoProxyForJNI::getChildFolderList", "Unspecified folder type !");
	}

	public Folder getRootFolderInfo(String logonToken, int folderType, boolean withACL) throws Exception {
		InternalSessionInfo info = session(logonToken);
		FolderFacade folders = _proxy.getFolderFacade();
		if (folderType == Folders.PUBLIC_FOLDER.getKey())
			return folders.getRootFolderInfo(info, withACL);
		else if (folderType == Folders.FAVORITE_FOLDER.getKey())
			return folders.getRootFavoriteFolderInfo(info, withACL);
		else if (folderType == Folders.INBOXES_FOLDER.getKey())
			return folders.getRootInboxFolder(info, withACL);
		else if (folderType == Folders.UNIVERSES_FOLDER.getKey())
			return folders.getRootUniverseFolder(info, withACL);
		else if (folderType == Folders.CONNECTIONS_FOLDER.getKey())
			return folders.getRootConnectionFolder(info, withACL);
		throw new RepoAccessException(RepoAccessErrors.FolderInfoError, "RepoProxyForJNI::getRootFolderInfo", "Unspecified folder type !");
	}

	public Folder getFolderFromPath(String logonToken, int objType, int rootId, String path, boolean withACL) throws Exception {
		return _proxy.getFolderFacade().getFolderFromPath(session(logonToken), objType, rootId, path, withACL);
	}

	public FolderList getParentFolderList(String logonToken, ObjectIdentifier objId, boolean withACL) throws Exception {
		return _proxy.getFolderFacade().getParentFolderList(logonToken, objId, withACL);
	}

	public UniverseList getUniverseList(String logonToken, ObjectIdentifier folderId) throws Exception {
		return _proxy.getUniverseFacade().getUniverseList(session(logonToken), folderId.id(), true);
	}

	public Universe getUniverseInfo(String logonToken, int unvId, boolean withACL) throws Exception {
		return _proxy.getUniverseFacade().getUniverseInfo(session(logonToken), unvId, withACL);
	}

	public LightUniverseList getAllLightUniverses(String logonToken, boolean withACL) throws Exception {
		return _proxy.getUniverseFacade().getAllLightUniverseList(session(logonToken), withACL);
	}

	public UniverseList getAllUniverses(String logonToken, boolean withACL) throws Exception {
		return _proxy.getUniverseFacade().getAllUniverseList(session(logonToken), withACL);
	}

	public DSLFile getDSLFile(String logonToken, String fileCuid, boolean withACL) throws Exception {
		return _proxy.getDSLFacade().getDSLFile(logonToken, fileCuid, withACL);
	}

	public DSLUniverse getDSLUniverse(String logonToken, String fileCuid, boolean withACL) throws Exception {
		return _proxy.getDSLFacade().getDSLUniverse(logonToken, fileCuid, withACL);
	}

	public DSLUniverse getDSLUniverseFileInFolder(String logonToken, String parentFolderCuid, String fileName, boolean withACL) throws Exception {
		return _proxy.getDSLFacade().getDSLUniverseFileInFolder(logonToken, parentFolderCuid, fileName, withACL);
	}

	public DSLUniverse getDSLUniverseByPath(String logonToken, String fullPath, boolean withACL) throws Exception {
		return _proxy.getDSLFacade().getDSLUniverseByPath(logonToken, fullPath, withACL);
	}

	public DSLFileList getDSLFileList(String logonToken, ObjectIdentifier folderId, int type) throws Exception {
		return _proxy.getDSLFacade().getDSLFileList(logonToken, folderId, type, true);
	}

	public DSLFileList getDataSecurityProfileForSessionUser(String logonToken, String unvCuid, boolean withACL) throws Exception {
		return _proxy.getDSLFacade().getDataSecurityProfileForSessionUser(logonToken, unvCuid, withACL);
	}

	public DSLFileList getBusinessSecurityProfileForSessionUser(String logonToken, String unvCuid, boolean withACL) throws Exception {
		return _proxy.getDSLFacade().getBusinessSecurityProfileForSessionUser(logonToken, unvCuid, withACL);
	}

	public DSOFile getDataSecurityOptions(String logonToken, String unvCuid, boolean withACL) throws Exception {
		return _proxy.getDSLFacade().getDataSecurityOptions(logonToken, unvCuid, withACL);
	}

	public BSOFile getBusinessSecurityOptions(String logonToken, String unvCuid, boolean withACL) throws Exception {
		return _proxy.getDSLFacade().getBusinessSecurityOptions(logonToken, unvCuid, withACL);
	}

	public DSLFileList getDataSecurityProfiles(String logonToken, String unvCuid, boolean withACL) throws Exception {
		return _proxy.getDSLFacade().getDataSecurityProfiles(logonToken, unvCuid, withACL);
	}

	public DSLFileList getBusinessSecurityProfiles(String logonToken, String unvCuid, boolean withACL) throws Exception {
		return _proxy.getDSLFacade().getBusinessSecurityProfiles(logonToken, unvCuid, withACL);
	}

	public DSLPrincipalList getPrincipalsByFile(String logonToken, String fileCuid, boolean withACL) throws Exception {
		return _proxy.getDSLFacade().getPrincipalsByFile(logonToken, fileCuid, withACL);
	}

	public DSLPrincipalList getAncestorGroups(String logonToken, int principalId, boolean withACL) throws Exception {
		return _proxy.getDSLFacade().getAncestorGroups(logonToken, principalId, withACL);
	}

	public ConnectionList getDSLUniverseConnections(String logonToken, String unvCuid, int connectionType, boolean withACL) throws Exception {
		return _proxy.getDSLFacade().getDSLUniverseConnections(logonToken, unvCuid, connectionType, withACL);
	}

	public ConnectionList getDataSecurityProfileConnections(String logonToken, String profileCuid, int connectionType, boolean withACL)
			throws Exception {
		return _proxy.getDSLFacade().getDataSecurityProfileConnections(logonToken, profileCuid, connectionType, withACL);
	}

	public DSLFileList getAllDSLUniverses(String logonToken, boolean withACL) throws Exception {
		return _proxy.getDSLFacade().getAllDSLUniverses(logonToken, withACL);
	}

	public DSLLightUniverseList getAllDSLLightUniverses(String logonToken, boolean withACL) throws Exception {
		return _proxy.getDSLFacade().getAllDSLLightUniverses(logonToken, withACL);
	}

	public Connection getConnection(String logonToken, String cnxCuid, boolean withACL) throws Exception {
		return _proxy.getConnectionFacade().getConnection(logonToken, new ObjectIdentifier(cnxCuid), withACL);
	}

	public ConnectionList getAllConnectionsOfType(String logonToken, int cnxType, boolean withACL) throws Exception {
		return _proxy.getConnectionFacade().listAllConnectionsOfType(logonToken, cnxType, withACL);
	}

	public ConnectionList getConnectionList(String logonToken, int[] connIds, boolean withACL) throws Exception {
		return _proxy.getConnectionFacade().getConnectionList(logonToken, connIds, withACL);
	}

	public PQuery getPQuery(String logonToken, String pQueryCuid, boolean withACL) throws Exception {
		return _proxy.getDSLFacade().getPQuery(logonToken, pQueryCuid, withACL);
	}

	public PQueryList getAllPQueries(String logonToken, boolean withACL) throws Exception {
		return _proxy.getDSLFacade().getAllPQueries(logonToken, withACL);
	}

	public ItemTree getTree(String logonToken, int rootFolderId, int folderType, int itemType, boolean withACL) throws Exception {
		return _proxy.getDSLFacade().getTree(logonToken, rootFolderId, folderType, itemType, withACL);
	}

	public boolean checkRight(String logonToken, ObjectIdentifier objId, int rightId, Object rightPluginKind, String scope,
			Object applicableObjectType, boolean useCache) throws Exception {
		return _proxy.getSessionFacade().checkObjectRight(logonToken, objId, rightId, rightPluginKind, scope, applicableObjectType, useCache)
				.isGranted();
	}

	public int getIdFromCuid(String logonToken, String cuid, int itemType) throws Exception {
		return _proxy.getDSLFacade().getIdFromCuid(logonToken, cuid, itemType);
	}

	public ObjectSecurityLevel getObjectSecurityLevelByPrincipal(String logonToken, int principalId, ObjectIdentifier objId) throws Exception {
		return _proxy.getSessionFacade().getObjectSecurityLevel(logonToken, principalId, objId, 3);
	}

	public ObjectSecurityLevel getObjectSecurityLevel(String logonToken, ObjectIdentifier objId) throws Exception {
		return _proxy.getSessionFacade().getObjectSecurityLevel(logonToken, objId, 3);
	}

	public PrincipalList getObjectPrincipals(String logonToken, ObjectIdentifier objId, int objType) throws Exception {
		return _proxy.getSessionFacade().getObjectPrincipalsById(logonToken, objId, objType);
	}

	public MapStringString getCustomMappedAttributesByUser(String logonToken) throws Exception {
		return _proxy.getSessionFacade().getCustomMappedAttributesByUser(logonToken);
	}

	public CustomMappedAttributeList getCustomMappedAttributes(String logonToken) throws Exception {
		return _proxy.getSessionFacade().getCustomMappedAttributes(logonToken);
	}

	public byte[] getBlob(String logonToken, ObjectIdentifier itemId) throws Exception {
		return _proxy.getDSLFacade().getBlob(logonToken, itemId);
	}

	public DataProviderFile getDataProviderFile(String logonToken, ObjectIdentifier fileId, String cachePath, boolean cacheFile, boolean withACL)
			throws Exception {
		return _proxy.getDSLFacade().getDataProviderFile(logonToken, fileId, cachePath, cacheFile, withACL);
	}

	public DataProviderFileList getDataProviderFileList(String logonToken, ObjectIdentifier folderId, int type, boolean withACL) throws Exception {
		return _proxy.getDSLFacade().getDataProviderFileList(logonToken, folderId, type, withACL);
	}

	public DocumentList findDocuments(String logonToken, DocumentFindSpec spec) throws Exception {
		return _proxy.getDocumentFacade().findDocuments(session(logonToken), spec);
	}

	public DataProviderFileList findDPFiles(String logonToken, DocumentFindSpec spec) throws Exception {
		return _proxy.getDSLFacade().findDPFiles(logonToken, spec);
	}
}
