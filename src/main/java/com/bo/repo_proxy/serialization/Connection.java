/*
 * RepositoryItem subtype for connections, which ConnectionSpec extends with a delete flag.
 */
package com.bo.repo_proxy.serialization;

public class Connection extends RepositoryItem {
}
