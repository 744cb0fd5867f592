/*
 * RepositoryItem subtype for stored queries, with no fields of its own.
 */
package com.bo.repo_proxy.serialization;

public class PQuery extends RepositoryItem {
}
