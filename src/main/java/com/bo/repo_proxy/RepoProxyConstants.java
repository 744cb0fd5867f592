package com.bo.repo_proxy;

/**
 * Type codes of the repository items, bit flags so that an int can be a mask of types
 */
public class RepoProxyConstants {
	public enum Folders {
		PUBLIC_FOLDER(1),
		FAVORITE_FOLDER(2),
		INBOXES_FOLDER(4),
		UNIVERSES_FOLDER(8),
		CONNECTIONS_FOLDER(16);

		private final int _key;

		Folders(int key) {
			_key = key;
		}

		public int getKey() {
			return _key;
		}
	}

	public enum Items {
		DOCUMENT(32),
		CATEGORY(64),
		PERSONAL_CATEGORY(128),
		UNIVERSE(256),
		DSL_UNIVERSE(512),
		DATA_SECURITY_PROFILE(1024),
		RELATIONAL_CONNECTION(2048),
		BUSINESS_SECURITY_PROFILE(4096),
		DATA_SECURITY_OPTIONS(8192),
		BUSINESS_SECURITY_OPTIONS(16384),
		DATA_PROVIDER_FILE(32768),
		PQUERY(65536),
		OLAP_CONNECTION(131072),
		USER(262144),
		GROUP(524288),
		CCIS_CONNECTION(1048576),
		OVERLOAD(2097152);

		private final int _key;

		Items(int key) {
			_key = key;
		}

		public int getKey() {
			return _key;
		}
	}
}
