/*
 * JUnit tests for client-side sessions, opened with mode values 1 and 5, on a fresh copy of the
 * bundled repository script. The first test opens a client proxy and a server-mode proxy on the
 * same copy. It asserts that their folder, universe and connection listings match, and that a
 * closed client token is then rejected. The second test walks each folder type value through its
 * own branch and checks which calls a client session refuses, and with which error kind.
 */
package com.bo.RepositoryProxyInterface;

import com.bo.repo_proxy.RepoAccessErrors;
import com.bo.repo_proxy.RepoAccessException;
import com.bo.repo_proxy.serialization.DocumentSpec;
import com.bo.repo_proxy.serialization.ObjectIdentifier;
import com.bo.repo_proxy.serialization.SessionInfo;
import com.bo.repo_proxy.serialization.SessionSpec;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static com.bo.RepositoryProxyInterface.ServerModeTest.names;
import static org.junit.jupiter.api.Assertions.*;

class ClientModeTest {
	/**
	 * JUnit gives each test method its own temporary directory and deletes it afterwards, so every
	 * test starts from an unchanged copy of the script.
	 */
	@TempDir
	Path _dir;

	String script() throws Exception {
		Path script = _dir.resolve("repository.sql");
		// Files.copy fails when the target already exists, so script() may run only once per test,
		// and the second proxy below reuses its result.
		Files.copy(ClientModeTest.class.getResourceAsStream("/test-repository.sql"), script);
		return script.toString();
	}

	@Test
	void clientSessionSeesWhatServerSessionSees() throws Exception {
		String script = script();
		RepositoryProxyInterface client = new RepositoryProxyImpl();
		// Mode 5 is one of the client-side values, and the returned SessionInfo echoes it back.
		SessionInfo session = client.openSession(new SessionSpec(script, "alice", "alice-pw", 5));
		assertEquals(5, session.sessionMode());
		String token = session.logonToken();
		RepositoryProxyInterface server = new RepositoryProxyImpl();
		// A separate proxy instance with a server-side session on the same copy serves as the
		// reference for the comparisons below.
		String serverToken = server.openSession(new SessionSpec(script, "alice", "alice-pw", 2)).logonToken();
		assertEquals(List.of("Sales"), names(client.getChildFolderList(token, 1, 1, false)));
		// The server call passes true and the client call passes false for the last flag, yet the
		// test requires the same names from both.
		assertEquals(names(server.getChildFolderList(serverToken, 1, 1, true)), names(client.getChildFolderList(token, 1, 1, false)));
		assertEquals(names(server.getUniverseList(serverToken, 10, true)), names(client.getUniverseList(token, 10, false)));
		assertEquals("Sales.unx", client.getDSLUniverse(token, "X-sales", true).name());
		assertEquals(names(server.getConnectionList(serverToken, new int[] {40, 41, 42}, true)),
				names(client.getConnectionList(token, new int[] {40, 41, 42}, true)));
		// With type value 1024, DSL universe 32 lists its two security profiles in this order.
		assertEquals(List.of("Europe only", "Bob rows"), names(client.getDSLFileList(token, new ObjectIdentifier(32), 1024, false)));
		// Type value -1 against folder id 11 yields only Budget.unx.
		assertEquals(List.of("Budget.unx"), names(client.getDSLFileList(token, new ObjectIdentifier(11), -1, false)));
		client.closeSession(token);
		server.closeSession(serverToken);
		// After closeSession the token no longer opens anything on the client proxy, so any call
		// with it throws RepoAccessException.
		assertThrows(RepoAccessException.class, () -> client.getDSLUniverse(token, "X-sales", true));
	}

	@Test
	void clientBranchRules() throws Exception {
		RepositoryProxyInterface client = new RepositoryProxyImpl();
		String token = client.openSession(new SessionSpec(script(), "alice", "alice-pw", 1)).logonToken();
		// Each folder type value, 2, 4, 8 and 16, is paired with a different parent id and lists
		// exactly one folder, matching the server-mode results.
		assertEquals(List.of("Mine"), names(client.getChildFolderList(token, 5, 2, false)));
		assertEquals(List.of("Read"), names(client.getChildFolderList(token, 8, 4, false)));
		assertEquals(List.of("Finance"), names(client.getChildFolderList(token, 10, 8, false)));
		assertEquals(List.of("Archive"), names(client.getChildFolderList(token, 12, 16, false)));
		assertEquals("Connections", client.getRootFolderInfo(token, 16, true).name());
		// Type value 32 is outside the accepted folder types and fails with FolderInfoError rather
		// than returning an empty list.
		assertEquals(RepoAccessErrors.FolderInfoError, assertThrows(RepoAccessException.class,
				() -> client.getChildFolderList(token, 1, 32, false)).getError());
		assertEquals(List.of("Warehouse"), names(client.listAllDataConnections(token, true)));
		assertEquals(List.of("Cube"), names(client.listAllCommonConnections(token, true)));
		assertEquals(List.of("CCIS sales"), names(client.listAllCCIS(token, true)));
		// Without a cache directory, the returned data provider file carries no cache file path.
		assertNull(client.getDataProviderFile(token, new ObjectIdentifier(23), true).cacheFile());
		// A client session may not read its internal session info, and the refusal comes as
		// RepositoryError.
		assertEquals(RepoAccessErrors.RepositoryError, assertThrows(RepoAccessException.class,
				() -> client.getInternalSessionInfo(token)).getError());
		// Document management is refused for a client session with DocumentManagementError, even
		// for a default spec.
		assertEquals(RepoAccessErrors.DocumentManagementError, assertThrows(RepoAccessException.class,
				() -> client.manageDocument(token, new DocumentSpec())).getError());
		client.closeSession(token);
	}
}
