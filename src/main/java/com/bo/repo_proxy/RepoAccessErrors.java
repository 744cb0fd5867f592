package com.bo.repo_proxy;

/**
 * Kind of failure of a repository call
 */
public enum RepoAccessErrors {
	OpenSessionError,
	CloseSessionError,
	RepositoryError,
	SecurityInfoError,
	DocumentInfoError,
	DocumentManagementError,
	FolderInfoError,
	UniverseInfoError,
	ConnectionError,
	DSLError
}
