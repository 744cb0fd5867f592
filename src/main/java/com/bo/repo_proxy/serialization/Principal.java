/*
 * RepositoryItem subtype for users and groups, with no added fields.
 */
package com.bo.repo_proxy.serialization;

public class Principal extends RepositoryItem {
}
