/*
 * RepositoryItem subtype for folders, with no fields of its own.
 */
package com.bo.repo_proxy.serialization;

public class Folder extends RepositoryItem {
}
