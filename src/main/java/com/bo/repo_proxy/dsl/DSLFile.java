/*
 * Repository item for DSL files, with no fields beyond RepositoryItem.
 */
package com.bo.repo_proxy.dsl;

import com.bo.repo_proxy.serialization.RepositoryItem;

public class DSLFile extends RepositoryItem {
}
