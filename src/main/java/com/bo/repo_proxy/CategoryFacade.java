package com.bo.repo_proxy;

import com.bo.repo_proxy.serialization.Document;
import com.bo.repo_proxy.serialization.DocumentList;
import com.bo.repo_proxy.serialization.ObjectIdentifier;

/**
 * Categories and the documents filed in them
 */
public class CategoryFacade extends RepositoryFacade {
	CategoryFacade(RepositoryProxy proxy) {
		super(proxy);
	}

	/**
	 * @param categType
	 * the category's type: 64 for a category, 128 for a personal one
	 */
	public DocumentList getDocumentsInCategory(InternalSessionInfo info, ObjectIdentifier categId, int categType, boolean withACL) throws Exception {
		return items(new DocumentList(), Document.class, info, withACL, ITEMS + "WHERE TYPE = ? AND ID IN (SELECT R.TOID FROM RELATIONS R "
				+ "JOIN INFOOBJECTS C ON C.ID = R.FROMID WHERE (C.ID = ? OR C.CUID = ?) AND BITAND(C.TYPE, CAST(? AS INT)) <> 0) ORDER BY ID",
				RepoProxyConstants.Items.DOCUMENT.getKey(), categId.id(), categId.cuid(), categType);
	}
}
