package com.bo.repo_proxy;

import com.bo.repo_proxy.RepoProxyConstants.Folders;
import com.bo.repo_proxy.serialization.Folder;
import com.bo.repo_proxy.serialization.FolderList;
import com.bo.repo_proxy.serialization.ObjectIdentifier;

/**
 * The folder trees: public, favorites, inboxes, universes and connections
 */
public class FolderFacade extends RepositoryFacade {
	FolderFacade(RepositoryProxy proxy) {
		super(proxy);
	}

	FolderList childFolders(InternalSessionInfo info, int parentId, int folderType, boolean withACL) throws Exception {
		return items(new FolderList(), Folder.class, info, withACL, ITEMS + "WHERE PARENTID = ? AND TYPE = ? ORDER BY ID", parentId, folderType);
	}

	/**
	 * @return the first folder of that type at the top of the repository
	 */
	private Folder rootFolder(InternalSessionInfo info, int folderType, boolean withACL) throws Exception {
		return item(Folder.class, info, withACL, ITEMS + "WHERE PARENTID = 0 AND TYPE = ? ORDER BY ID", folderType);
	}

	/**
	 * @param folderId
	 * the folder's id, 0 for the root folder of that type
	 */
	Folder folder(InternalSessionInfo info, int folderType, int folderId, boolean withACL) throws Exception {
		return folderId == 0 ? rootFolder(info, folderType, withACL)
				: item(Folder.class, info, withACL, ITEMS + "WHERE ID = ? AND TYPE = ?", folderId, folderType);
	}

	public FolderList getChildFolderList(InternalSessionInfo info, int parentId, boolean withACL) throws Exception {
		return childFolders(info, parentId, Folders.PUBLIC_FOLDER.getKey(), withACL);
	}

	public FolderList getChildFavoriteFolderList(InternalSessionInfo info, int parentId, boolean withACL) throws Exception {
		return childFolders(info, parentId, Folders.FAVORITE_FOLDER.getKey(), withACL);
	}

	public FolderList getChildInboxFolderList(InternalSessionInfo info, int parentId, boolean withACL) throws Exception {
		return childFolders(info, parentId, Folders.INBOXES_FOLDER.getKey(), withACL);
	}

	public FolderList getChildUniverseFolderList(InternalSessionInfo info, int parentId, boolean withACL) throws Exception {
		return childFolders(info, parentId, Folders.UNIVERSES_FOLDER.getKey(), withACL);
	}

	public FolderList getChildConnectionFolderList(InternalSessionInfo info, int parentId, boolean withACL) throws Exception {
		return childFolders(info, parentId, Folders.CONNECTIONS_FOLDER.getKey(), withACL);
	}

	public Folder getRootFolderInfo(InternalSessionInfo info, boolean withACL) throws Exception {
		return rootFolder(info, Folders.PUBLIC_FOLDER.getKey(), withACL);
	}

	public Folder getRootFavoriteFolderInfo(InternalSessionInfo info, boolean withACL) throws Exception {
		return rootFolder(info, Folders.FAVORITE_FOLDER.getKey(), withACL);
	}

	public Folder getRootInboxFolder(InternalSessionInfo info, boolean withACL) throws Exception {
		return rootFolder(info, Folders.INBOXES_FOLDER.getKey(), withACL);
	}

	public Folder getRootUniverseFolder(InternalSessionInfo info, boolean withACL) throws Exception {
		return rootFolder(info, Folders.UNIVERSES_FOLDER.getKey(), withACL);
	}

	public Folder getRootConnectionFolder(InternalSessionInfo info, boolean withACL) throws Exception {
		return rootFolder(info, Folders.CONNECTIONS_FOLDER.getKey(), withACL);
	}

	/**
	 * Walks a path of folder names joined by '/'
	 *
	 * @param rootId
	 * the folder to walk from, 0 for the root folder of that type
	 * @return the folder at the end of the path, or null when a name is not found
	 */
	public Folder getFolderFromPath(InternalSessionInfo info, int objType, int rootId, String path, boolean withACL) throws Exception {
		Folder folder = folder(info, objType, rootId, withACL);
		for (String name : path.split("/")) {
			if (folder != null && !name.isEmpty())
				folder = item(Folder.class, info, withACL, ITEMS + "WHERE PARENTID = ? AND TYPE = ? AND NAME = ?", folder.id(), objType, name);
		}
		return folder;
	}

	/**
	 * @return the folders above the object, from its own folder up to the root
	 */
	public FolderList getParentFolderList(String logonToken, ObjectIdentifier objId, boolean withACL) throws Exception {
		InternalSessionInfo info = session(logonToken);
		FolderList ret = new FolderList();
		Folder folder = item(Folder.class, info, false, ITEMS + "WHERE ID = (SELECT PARENTID FROM INFOOBJECTS WHERE " + OBJECT + ")",
				objId.id(), objId.cuid());
		for (; folder != null; folder = item(Folder.class, info, false, ITEMS + "WHERE ID = ?", folder.parentId())) {
			if (!withACL || isVisible(info, folder.id()))
				ret.add(folder);
		}
		return ret;
	}
}
