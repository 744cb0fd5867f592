/*
 * RepositoryItem subtype for documents, which DocumentSpec extends with a delete flag.
 */
package com.bo.repo_proxy.serialization;

public class Document extends RepositoryItem {
}
