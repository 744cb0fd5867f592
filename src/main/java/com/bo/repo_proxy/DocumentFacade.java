/*
 * Reads, finds and manages document items and lists the objects a document uses, taking an already
 * resolved InternalSessionInfo instead of a logon token. Reads go through the shared item/items
 * readers. getDataProvidersByDocument first lists the RELATIONS targets of the document with their
 * types, then re-reads each supported one as its item class.
 */
package com.bo.repo_proxy;

import com.bo.repo_proxy.dsl.DSLUniverse;
import com.bo.repo_proxy.serialization.Connection;
import com.bo.repo_proxy.serialization.DataProviderFile;
import com.bo.repo_proxy.serialization.Document;
import com.bo.repo_proxy.serialization.DocumentFindSpec;
import com.bo.repo_proxy.serialization.DocumentList;
import com.bo.repo_proxy.serialization.DocumentManagementResult;
import com.bo.repo_proxy.serialization.DocumentSpec;
import com.bo.repo_proxy.serialization.RepositoryItem;
import com.bo.repo_proxy.serialization.Universe;

import java.util.ArrayList;
import java.util.List;

/**
 * Documents and their data providers
 */
public class DocumentFacade extends RepositoryFacade {
	private static final int DOCUMENT = RepoProxyConstants.Items.DOCUMENT.getKey();

	DocumentFacade(RepositoryProxy proxy) {
		super(proxy);
	}

	public Document getDocumentInfo(InternalSessionInfo info, int docId, boolean withACL) throws Exception {
		return item(Document.class, info, withACL, ITEMS + "WHERE ID = ? AND TYPE = ?", docId, DOCUMENT);
	}

	/**
	 * @return the items of the folder whose type is in the mask
	 */
	public DocumentList getDocumentList(InternalSessionInfo info, int folderId, int docTypes, boolean withACL) throws Exception {
		return items(new DocumentList(), Document.class, info, withACL, ITEMS + "WHERE PARENTID = ? AND BITAND(TYPE, CAST(? AS INT)) <> 0 ORDER BY ID",
				folderId, docTypes);
	}

	public DocumentManagementResult manageDocument(InternalSessionInfo info, DocumentSpec spec) throws Exception {
		// A type of 0 defaults to DOCUMENT; this only affects inserts, since manage's update
		// changes name, folder and content but never TYPE.
		if (spec.type() == 0)
			spec.type(DOCUMENT);
		return new DocumentManagementResult(manage(info.store(), spec, spec.delete()));
	}

	/**
	 * @return the universes, DSL universes, connections and data provider files that the document uses, each as
	 * the item class of its type
	 */
	public List<Object> getDataProvidersByDocument(InternalSessionInfo info, int docId, boolean withACL) throws Exception {
		List<Object> ret = new ArrayList<>();
		for (Object[] row : info.store().query("SELECT ID, TYPE FROM INFOOBJECTS WHERE ID IN (SELECT TOID FROM RELATIONS WHERE FROMID = ?) "
				+ "ORDER BY ID", docId)) {
			int type = (Integer)row[1];
			// Exact type tests pick universes, DSL universes and data provider files; connections
			// match by mask, so 2048, 131072 and 1048576 all map to Connection. Related users,
			// groups, documents and any other types get null and are skipped.
			Class<? extends RepositoryItem> clazz = type == RepoProxyConstants.Items.UNIVERSE.getKey() ? Universe.class
					: type == RepoProxyConstants.Items.DSL_UNIVERSE.getKey() ? DSLUniverse.class
					: (type & CONNECTIONS) != 0 ? Connection.class
					: type == RepoProxyConstants.Items.DATA_PROVIDER_FILE.getKey() ? DataProviderFile.class : null;
			if (clazz != null)
				items(ret, clazz, info, withACL, ITEMS + "WHERE ID = ?", row[0]);
		}
		return ret;
	}

	/**
	 * @return the documents whose name matches the spec's LIKE pattern
	 */
	public DocumentList findDocuments(InternalSessionInfo info, DocumentFindSpec spec) throws Exception {
		return items(new DocumentList(), Document.class, info, false, ITEMS + "WHERE TYPE = ? AND NAME LIKE ? ORDER BY ID", DOCUMENT, spec.name());
	}
}
