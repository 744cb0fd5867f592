package com.bo.repo_proxy.serialization;

public class DataProviderFile extends RepositoryItem {
	private String _cacheFile;

	/**
	 * @return the file that the content was cached in, or null
	 */
	public String cacheFile() {
		return _cacheFile;
	}

	public void cacheFile(String cacheFile) {
		_cacheFile = cacheFile;
	}
}
