/*
 * Serves DSL universes, their security profile and options files, PQueries, data provider files
 * and folder trees by building SQL over INFOOBJECTS and RELATIONS and reading rows through the
 * shared item/items readers. Each public method resolves the logon token to its session first, and
 * where a withACL flag is passed it keeps only items the session user has rights on. Type filters
 * use either an exact TYPE match or BITAND with a mask, so callers may pass several type bits at
 * once. Security files hang under a universe by PARENTID, and link to users, groups and
 * connections through RELATIONS rows whose FROMID is the file.
 */
package com.bo.repo_proxy;

import com.bo.repo_proxy.RepoProxyConstants.Items;
import com.bo.repo_proxy.dsl.BSOFile;
import com.bo.repo_proxy.dsl.DSLFile;
import com.bo.repo_proxy.dsl.DSLFileList;
import com.bo.repo_proxy.dsl.DSLLightUniverse;
import com.bo.repo_proxy.dsl.DSLLightUniverseList;
import com.bo.repo_proxy.dsl.DSLPrincipalList;
import com.bo.repo_proxy.dsl.DSLUniverse;
import com.bo.repo_proxy.dsl.DSOFile;
import com.bo.repo_proxy.serialization.Connection;
import com.bo.repo_proxy.serialization.ConnectionList;
import com.bo.repo_proxy.serialization.DataProviderFile;
import com.bo.repo_proxy.serialization.DataProviderFileList;
import com.bo.repo_proxy.serialization.DocumentFindSpec;
import com.bo.repo_proxy.serialization.Folder;
import com.bo.repo_proxy.serialization.ItemTree;
import com.bo.repo_proxy.serialization.ObjectIdentifier;
import com.bo.repo_proxy.serialization.PQuery;
import com.bo.repo_proxy.serialization.PQueryList;
import com.bo.repo_proxy.serialization.Principal;
import com.bo.repo_proxy.serialization.RepositoryItem;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * DSL universes and their security files, PQueries, data provider files, trees and blobs
 */
public class DSLFacade extends RepositoryFacade {
	private static final int DSL_UNIVERSE = Items.DSL_UNIVERSE.getKey();
	/**
	 * DSL_FILES = 512 | 1024 | 4096 | 8192 | 16384 = 30208, the mask for a universe and its four
	 * kinds of security file.
	 */
	private static final int DSL_FILES = DSL_UNIVERSE | Items.DATA_SECURITY_PROFILE.getKey() | Items.BUSINESS_SECURITY_PROFILE.getKey()
			| Items.DATA_SECURITY_OPTIONS.getKey() | Items.BUSINESS_SECURITY_OPTIONS.getKey();
	private static final int DATA_PROVIDER_FILE = Items.DATA_PROVIDER_FILE.getKey();

	DSLFacade(RepositoryProxy proxy) {
		super(proxy);
	}

	public DSLFile getDSLFile(String logonToken, String fileCuid, boolean withACL) throws Exception {
		// Matches any of the five DSL file types, so a universe cuid also returns a DSLFile here.
		return item(DSLFile.class, session(logonToken), withACL, ITEMS + "WHERE CUID = ? AND BITAND(TYPE, CAST(? AS INT)) <> 0", fileCuid, DSL_FILES);
	}

	public DSLUniverse getDSLUniverse(String logonToken, String fileCuid, boolean withACL) throws Exception {
		return item(DSLUniverse.class, session(logonToken), withACL, ITEMS + "WHERE CUID = ? AND TYPE = ?", fileCuid, DSL_UNIVERSE);
	}

	public DSLUniverse getDSLUniverseFileInFolder(String logonToken, String parentFolderCuid, String fileName, boolean withACL) throws Exception {
		// If no object has parentFolderCuid, the subquery yields NULL, PARENTID = NULL matches
		// nothing and the result is null.
		return item(DSLUniverse.class, session(logonToken), withACL, ITEMS + "WHERE NAME = ? AND TYPE = ? "
				+ "AND PARENTID = (SELECT ID FROM INFOOBJECTS WHERE CUID = ?)", fileName, DSL_UNIVERSE, parentFolderCuid);
	}

	/**
	 * @param fullPath
	 * the universe folders from the root universe folder and the universe's name, joined by '/'
	 */
	public DSLUniverse getDSLUniverseByPath(String logonToken, String fullPath, boolean withACL) throws Exception {
		InternalSessionInfo info = session(logonToken);
		// For "sales/eu/Orders" slash is 8, giving folder path "sales/eu" and name "Orders"; with
		// no slash, slash is -1, the folder path is empty so getFolderFromPath stays at the root
		// universe folder, and substring(0) keeps the whole name.
		int slash = fullPath.lastIndexOf('/');
		Folder folder = _proxy.getFolderFacade().getFolderFromPath(info, RepoProxyConstants.Folders.UNIVERSES_FOLDER.getKey(), 0,
				fullPath.substring(0, Math.max(slash, 0)), withACL);
		// A folder that is missing, or hidden from the user when withACL is set, anywhere on the
		// path gives null before the universe query runs.
		return folder == null ? null : item(DSLUniverse.class, info, withACL, ITEMS + "WHERE PARENTID = ? AND NAME = ? AND TYPE = ?", folder.id(),
				fullPath.substring(slash + 1), DSL_UNIVERSE);
	}

	/**
	 * @return the universe's files of that type, all or only those that apply to the session user or a group above it
	 */
	private DSLFileList universeFiles(String logonToken, String unvCuid, int type, boolean forSessionUser, boolean withACL) throws Exception {
		InternalSessionInfo info = session(logonToken);
		// Parameters follow placeholder order: the user id seeds P, then type, universe cuid and
		// the boolean. With forSessionUser false the boolean is true and every file of that type
		// under the universe is returned; with it true, only files that a RELATIONS row links to
		// the user or to a group above it.
		return items(new DSLFileList(), DSLFile.class, info, withACL, PRINCIPALS + ITEMS + "WHERE TYPE = ? "
				+ "AND PARENTID = (SELECT ID FROM INFOOBJECTS WHERE CUID = ?) AND (CAST(? AS BOOLEAN) OR ID IN (SELECT FROMID FROM RELATIONS "
				+ "WHERE TOID IN (SELECT ID FROM P))) ORDER BY ID", info.userId(), type, unvCuid, !forSessionUser);
	}

	/**
	 * The four wrappers below differ only in file type and in whether the list is narrowed to the
	 * session user.
	 */
	public DSLFileList getDataSecurityProfileForSessionUser(String logonToken, String unvCuid, boolean withACL) throws Exception {
		return universeFiles(logonToken, unvCuid, Items.DATA_SECURITY_PROFILE.getKey(), true, withACL);
	}

	public DSLFileList getBusinessSecurityProfileForSessionUser(String logonToken, String unvCuid, boolean withACL) throws Exception {
		return universeFiles(logonToken, unvCuid, Items.BUSINESS_SECURITY_PROFILE.getKey(), true, withACL);
	}

	public DSLFileList getDataSecurityProfiles(String logonToken, String unvCuid, boolean withACL) throws Exception {
		return universeFiles(logonToken, unvCuid, Items.DATA_SECURITY_PROFILE.getKey(), false, withACL);
	}

	public DSLFileList getBusinessSecurityProfiles(String logonToken, String unvCuid, boolean withACL) throws Exception {
		return universeFiles(logonToken, unvCuid, Items.BUSINESS_SECURITY_PROFILE.getKey(), false, withACL);
	}

	public DSOFile getDataSecurityOptions(String logonToken, String unvCuid, boolean withACL) throws Exception {
		// item keeps only the first row returned, or the first visible one when withACL is set.
		return item(DSOFile.class, session(logonToken), withACL, ITEMS + "WHERE TYPE = ? AND PARENTID = (SELECT ID FROM INFOOBJECTS WHERE CUID = ?)",
				Items.DATA_SECURITY_OPTIONS.getKey(), unvCuid);
	}

	public BSOFile getBusinessSecurityOptions(String logonToken, String unvCuid, boolean withACL) throws Exception {
		return item(BSOFile.class, session(logonToken), withACL, ITEMS + "WHERE TYPE = ? AND PARENTID = (SELECT ID FROM INFOOBJECTS WHERE CUID = ?)",
				Items.BUSINESS_SECURITY_OPTIONS.getKey(), unvCuid);
	}

	/**
	 * @return the users and groups that the profile or overload applies to
	 */
	public DSLPrincipalList getPrincipalsByFile(String logonToken, String fileCuid, boolean withACL) throws Exception {
		// USER | GROUP = 262144 | 524288 = 786432; principals are the TOID side of relations whose
		// FROMID is the file.
		return items(new DSLPrincipalList(), Principal.class, session(logonToken), withACL, ITEMS + "WHERE BITAND(TYPE, CAST(? AS INT)) <> 0 "
				+ "AND ID IN (SELECT TOID FROM RELATIONS WHERE FROMID = (SELECT ID FROM INFOOBJECTS WHERE CUID = ?)) ORDER BY ID",
				Items.USER.getKey() | Items.GROUP.getKey(), fileCuid);
	}

	/**
	 * @return the groups that the principal belongs to, directly or through other groups
	 */
	public DSLPrincipalList getAncestorGroups(String logonToken, int principalId, boolean withACL) throws Exception {
		// P starts at the principal and climbs RELATIONS only through FROMID rows of GROUP type,
		// so it holds the principal plus its direct and indirect groups; ID <> ? then drops the
		// principal itself. UNION discards repeated ids, so a group cycle ends the recursion.
		return items(new DSLPrincipalList(), Principal.class, session(logonToken), withACL, PRINCIPALS + ITEMS
				+ "WHERE ID IN (SELECT ID FROM P) AND ID <> ? ORDER BY ID", principalId, principalId);
	}

	/**
	 * @return the connections of those types that the file of that type uses
	 */
	private ConnectionList fileConnections(String logonToken, String fileCuid, int fileType, int connectionType, boolean withACL) throws Exception {
		// connectionType is masked to the connection bits, and the file must match both its cuid
		// and its exact type, so a universe cuid passed with the profile type finds nothing.
		return items(new ConnectionList(), Connection.class, session(logonToken), withACL, ITEMS + "WHERE BITAND(TYPE, CAST(? AS INT)) <> 0 AND ID IN "
				+ "(SELECT R.TOID FROM RELATIONS R JOIN INFOOBJECTS F ON F.ID = R.FROMID WHERE F.CUID = ? AND F.TYPE = ?) ORDER BY ID",
				connectionType & CONNECTIONS, fileCuid, fileType);
	}

	public ConnectionList getDSLUniverseConnections(String logonToken, String unvCuid, int connectionType, boolean withACL) throws Exception {
		return fileConnections(logonToken, unvCuid, DSL_UNIVERSE, connectionType, withACL);
	}

	public ConnectionList getDataSecurityProfileConnections(String logonToken, String profileCuid, int connectionType, boolean withACL)
			throws Exception {
		return fileConnections(logonToken, profileCuid, Items.DATA_SECURITY_PROFILE.getKey(), connectionType, withACL);
	}

	public DSLFileList getAllDSLUniverses(String logonToken, boolean withACL) throws Exception {
		return items(new DSLFileList(), DSLUniverse.class, session(logonToken), withACL, ITEMS + "WHERE TYPE = ? ORDER BY ID", DSL_UNIVERSE);
	}

	public DSLLightUniverseList getAllDSLLightUniverses(String logonToken, boolean withACL) throws Exception {
		return items(new DSLLightUniverseList(), DSLLightUniverse.class, session(logonToken), withACL, ITEMS + "WHERE TYPE = ? ORDER BY ID",
				DSL_UNIVERSE);
	}

	public PQuery getPQuery(String logonToken, String pQueryCuid, boolean withACL) throws Exception {
		return item(PQuery.class, session(logonToken), withACL, ITEMS + "WHERE CUID = ? AND TYPE = ?", pQueryCuid, Items.PQUERY.getKey());
	}

	public PQueryList getAllPQueries(String logonToken, boolean withACL) throws Exception {
		return items(new PQueryList(), PQuery.class, session(logonToken), withACL, ITEMS + "WHERE TYPE = ? ORDER BY ID", Items.PQUERY.getKey());
	}

	/**
	 * @param rootFolderId
	 * the folder at the top of the tree, 0 for the root folder of that type
	 * @return the folder with the folders of that type under it, and the items of that type as leaves
	 */
	public ItemTree getTree(String logonToken, int rootFolderId, int folderType, int itemType, boolean withACL) throws Exception {
		InternalSessionInfo info = session(logonToken);
		// An id of 0 picks the first top-level folder of folderType; a nonzero id must also have
		// that type, else the tree is null.
		Folder root = _proxy.getFolderFacade().folder(info, folderType, rootFolderId, withACL);
		return root == null ? null : tree(info, root, folderType, itemType, withACL);
	}

	private ItemTree tree(InternalSessionInfo info, Folder folder, int folderType, int itemType, boolean withACL) throws Exception {
		ItemTree tree = new ItemTree(folder);
		// Depth-first: subtrees of child folders, ordered by id, come first, then the folder's own
		// items whose type is in the itemType mask as leaves. Each folder costs one child-folder
		// query and one item query, and a child folder hidden by withACL drops its whole subtree.
		for (Folder child : _proxy.getFolderFacade().childFolders(info, folder.id(), folderType, withACL))
			tree.children().add(tree(info, child, folderType, itemType, withACL));
		for (RepositoryItem item : items(new ArrayList<RepositoryItem>(), RepositoryItem.class, info, withACL, ITEMS
				+ "WHERE PARENTID = ? AND BITAND(TYPE, CAST(? AS INT)) <> 0 ORDER BY ID", folder.id(), itemType))
			tree.children().add(new ItemTree(item));
		return tree;
	}

	/**
	 * @return the id of the object of that cuid and type, or -1
	 */
	public int getIdFromCuid(String logonToken, String cuid, int itemType) throws Exception {
		List<Object[]> rows = session(logonToken).store().query("SELECT ID FROM INFOOBJECTS WHERE CUID = ? AND BITAND(TYPE, CAST(? AS INT)) <> 0", cuid, itemType);
		// Only the first row counts; -1 signals no object of that cuid within the type mask.
		return rows.isEmpty() ? -1 : (Integer)rows.get(0)[0];
	}

	/**
	 * @return the object's content, or null
	 */
	public byte[] getBlob(String logonToken, ObjectIdentifier itemId) throws Exception {
		List<Object[]> rows = session(logonToken).store().query("SELECT CONTENT FROM INFOOBJECTS WHERE " + OBJECT, itemId.id(), itemId.cuid());
		// CONTENT is read as a String and encoded as UTF-8 bytes; both a missing object and a null
		// CONTENT give null.
		return rows.isEmpty() || rows.get(0)[0] == null ? null : ((String)rows.get(0)[0]).getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * @param cacheFile
	 * also write the content into a file under cachePath, named by the file's cuid
	 */
	public DataProviderFile getDataProviderFile(String logonToken, ObjectIdentifier fileId, String cachePath, boolean cacheFile, boolean withACL)
			throws Exception {
		DataProviderFile file = item(DataProviderFile.class, session(logonToken), withACL, ITEMS + "WHERE " + OBJECT + " AND TYPE = ?",
				fileId.id(), fileId.cuid(), DATA_PROVIDER_FILE);
		if (file != null && cacheFile) {
			// createDirectories makes any missing directories and returns the directory, so the
			// file lands at cachePath/<cuid>; writeString replaces an existing file with UTF-8
			// text, and a null content leaves an empty file.
			Path path = Files.createDirectories(Path.of(cachePath)).resolve(file.cuid());
			Files.writeString(path, file.content() == null ? "" : file.content());
			file.cacheFile(path.toString());
		}
		return file;
	}

	/**
	 * @return the items of the folder, or of the universe, whose type is in the mask
	 */
	private <T extends RepositoryItem, L extends List<? super T>> L folderItems(L list, Class<T> clazz, String logonToken,
			ObjectIdentifier folderId, int type, boolean withACL) throws Exception {
		// Parameters run type, then the folder's id and cuid for OBJECT; IN lets the parent be
		// matched by either its id or its cuid.
		return items(list, clazz, session(logonToken), withACL, ITEMS + "WHERE BITAND(TYPE, CAST(? AS INT)) <> 0 "
				+ "AND PARENTID IN (SELECT ID FROM INFOOBJECTS WHERE " + OBJECT + ") ORDER BY ID", type, folderId.id(), folderId.cuid());
	}

	public DataProviderFileList getDataProviderFileList(String logonToken, ObjectIdentifier folderId, int type, boolean withACL) throws Exception {
		return folderItems(new DataProviderFileList(), DataProviderFile.class, logonToken, folderId, type, withACL);
	}

	public DSLFileList getDSLFileList(String logonToken, ObjectIdentifier folderId, int type, boolean withACL) throws Exception {
		// type & DSL_FILES keeps only DSL file bits; a mask with none of them, such as 32, returns
		// an empty list.
		return folderItems(new DSLFileList(), DSLFile.class, logonToken, folderId, type & DSL_FILES, withACL);
	}

	/**
	 * @return the data provider files whose name matches the spec's LIKE pattern
	 */
	public DataProviderFileList findDPFiles(String logonToken, DocumentFindSpec spec) throws Exception {
		// spec.name() is used as the LIKE pattern unchanged, so % and _ act as wildcards; withACL
		// is fixed to false, so every matching file is listed.
		return items(new DataProviderFileList(), DataProviderFile.class, session(logonToken), false, ITEMS + "WHERE TYPE = ? AND NAME LIKE ? ORDER BY ID",
				DATA_PROVIDER_FILE, spec.name());
	}
}
