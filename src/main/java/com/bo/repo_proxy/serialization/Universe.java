/*
 * RepositoryItem subtype for universes, with no fields of its own.
 */
package com.bo.repo_proxy.serialization;

public class Universe extends RepositoryItem {
}
