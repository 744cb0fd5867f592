/*
 * JUnit tests for the server-side proxy. Before each test, a fresh copy of the bundled repository
 * script goes into a temporary directory and a mode-2 session is opened on it. After each test,
 * the current token, if any, is closed. The tests cover sessions, security levels, principals and
 * attributes, documents, folders and paths, universes, connections, DSL files and security
 * profiles, stored queries, trees, blobs and data provider files. They assert names, ids, levels
 * and contents against the fixture. ClientModeTest reuses the static names helper.
 */
package com.bo.RepositoryProxyInterface;

import com.bo.repo_proxy.RepoAccessErrors;
import com.bo.repo_proxy.RepoAccessException;
import com.bo.repo_proxy.dsl.DSLUniverse;
import com.bo.repo_proxy.serialization.Connection;
import com.bo.repo_proxy.serialization.ConnectionSpec;
import com.bo.repo_proxy.serialization.DataProviderFile;
import com.bo.repo_proxy.serialization.DocumentFindSpec;
import com.bo.repo_proxy.serialization.DocumentSpec;
import com.bo.repo_proxy.serialization.ItemTree;
import com.bo.repo_proxy.serialization.ObjectIdentifier;
import com.bo.repo_proxy.serialization.RepositoryItem;
import com.bo.repo_proxy.serialization.SessionSpec;
import com.bo.repo_proxy.serialization.Universe;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

class ServerModeTest {
	@TempDir
	Path _dir;
	/**
	 * Path of this test's script copy, which tests that open extra sessions reuse so that they
	 * read the same data.
	 */
	String _script;
	/**
	 * JUnit creates a new instance for each test, so each test gets its own proxy and no sessions
	 * carry over.
	 */
	RepositoryProxyImpl _proxy = new RepositoryProxyImpl();
	/**
	 * Current session token; a test that reopens a session must store the new token here so that
	 * close() logs it off.
	 */
	String _token;

	@BeforeEach
	void open() throws Exception {
		_script = _dir.resolve("repository.sql").toString();
		// The per-test temporary directory is empty, so this copy cannot collide with an existing
		// file.
		Files.copy(ServerModeTest.class.getResourceAsStream("/test-repository.sql"), Path.of(_script));
		_token = _proxy.openSession(new SessionSpec(_script, "alice", "alice-pw", 2)).logonToken();
	}

	@AfterEach
	void close() throws Exception {
		// If openSession threw in open(), no token was stored, and the null check skips the close.
		if (_token != null)
			_proxy.closeSession(_token);
	}

	static List<String> names(Collection<?> items) {
		// ItemTree nodes are unwrapped to their item's name, and everything else is cast to
		// RepositoryItem, so a collection of any other type fails with ClassCastException.
		return items.stream().map(item -> item instanceof ItemTree ? ((ItemTree)item).item().name() : ((RepositoryItem)item).name())
				.collect(Collectors.toList());
	}

	@Test
	void sessionIsOpenedCheckedAndClosed() throws Exception {
		assertEquals("alice", _proxy.getInternalSessionInfo(_token).userName());
		assertEquals(100, _proxy.getInternalSessionInfo(_token).userId());
		_proxy.closeSession(_token);
		// A closed token is treated like an unknown one and fails with RepositoryError, the same
		// kind getSessionRegistry throws for tokens it does not hold.
		RepoAccessException unknown = assertThrows(RepoAccessException.class, () -> _proxy.getInternalSessionInfo(_token));
		assertEquals(RepoAccessErrors.RepositoryError, unknown.getError());
		// Reassigning _token makes the @AfterEach close() log off this second session instead of
		// the already closed one.
		_token = _proxy.openSession(new SessionSpec(_script, "bob", "bob-pw", 3)).logonToken();
		assertEquals("bob", _proxy.getInternalSessionInfo(_token).userName());
		// The failed logon uses a throwaway proxy and never reaches _token, so nothing is left to
		// close.
		RepoAccessException refused = assertThrows(RepoAccessException.class,
				() -> new RepositoryProxyImpl().openSession(new SessionSpec(_script, "bob", "alice-pw", 2)));
		assertEquals(RepoAccessErrors.OpenSessionError, refused.getError());
	}

	@Test
	void levelsComeThroughGroupsAndParentFolders() throws Exception {
		// Expected levels for the session user: 1 on the root folder, 3 on a report, 0 on a secret
		// document and -1 on a category.
		assertEquals(1, _proxy.getObjectSecurityLevel(_token, "F-root"));
		assertEquals(3, _proxy.getObjectSecurityLevel(_token, "D-quarter"));
		assertEquals(0, _proxy.getObjectSecurityLevel(_token, "D-secret"));
		assertEquals(-1, _proxy.getObjectSecurityLevel(_token, "C-mine"));
		// For principal 101, the same secret document reads 2 while the universe reads 0, so
		// levels depend on the principal asked about.
		assertEquals(2, _proxy.getObjectSecurityLevelByPrincipal(_token, 101, "D-secret"));
		assertEquals(0, _proxy.getObjectSecurityLevelByPrincipal(_token, 101, "V-fashion"));
		// The root folder, at level 1, refuses right 2, which agrees with the
		// level-at-least-right-id rule in SessionFacade.checkObjectRight.
		assertTrue(_proxy.checkRight(_token, "D-sales", 3, null, null, null, false));
		assertFalse(_proxy.checkRight(_token, "F-root", 2, null, null, null, false));
	}

	@Test
	void principalsAndAttributes() throws Exception {
		// Principals of object 3 under mask 1 come back in ascending id order, matching the ORDER
		// BY ID in getObjectPrincipalsById.
		assertEquals(List.of("bob", "Everyone"), names(_proxy.getObjectPrincipals(_token, new ObjectIdentifier(3), 1)));
		// Mask 32 on the private folder matches no rights row, so the list is empty rather than
		// null.
		assertTrue(_proxy.getObjectPrincipals(_token, new ObjectIdentifier("F-private"), 32).isEmpty());
		// Attribute values arrive as an unordered map, so they are compared with Map.of, while the
		// attribute names arrive sorted.
		assertEquals(Map.of("Region", "Europe", "Country", "France"), _proxy.getCustomMappedAttributesByUser(_token));
		assertEquals(List.of("Country", "Region"), _proxy.getCustomMappedAttributes(_token));
	}

	@Test
	void documentsAreReadFilteredAndFound() throws Exception {
		assertEquals("Sales Report", _proxy.getDocument(_token, 20, true).name());
		// With the ACL flag set, document 21 is hidden and the call returns null; with the flag
		// unset, the same document is read.
		assertNull(_proxy.getDocument(_token, 21, true));
		assertEquals("Secret Plan", _proxy.getDocument(_token, 21, false).name());
		// Masks combine by bitwise OR: 32 alone lists one item in folder 2, and adding 32768 and
		// 65536 brings in two more.
		assertEquals(List.of("Sales Report", "sales.csv", "Top customers"), names(_proxy.getDocumentList(_token, 2, 32 | 32768 | 65536, true)));
		assertEquals(List.of("Sales Report"), names(_proxy.getDocumentList(_token, 2, 32, true)));
		DocumentFindSpec spec = new DocumentFindSpec();
		// The name is an SQL LIKE pattern, so each % matches any run of characters around Sales.
		spec.name("%Sales%");
		assertEquals(List.of("Sales Report", "Quarterly Sales"), names(_proxy.findDocuments(_token, spec)));
	}

	@Test
	void manageDocumentCreatesUpdatesAndDeletes() throws Exception {
		DocumentSpec spec = new DocumentSpec();
		spec.name("Draft");
		spec.parentId(4);
		// The spec's id is still 0, so this call creates the document in folder 4 and returns its
		// new id, which lists after the existing report.
		int id = _proxy.manageDocument(_token, spec).id();
		assertEquals(List.of("Quarterly Sales", "Draft"), names(_proxy.getDocumentList(_token, 4, 32, true)));
		spec.id(id);
		spec.name("Final");
		// Parent 0 on an update leaves the stored parent unchanged, as the parentId assertion
		// after the update confirms.
		spec.parentId(0);
		spec.content("done");
		assertEquals(id, _proxy.manageDocument(_token, spec).id());
		assertEquals("done", _proxy.getDocument(_token, id, true).content());
		assertEquals(4, _proxy.getDocument(_token, id, true).parentId());
		spec.delete(true);
		_proxy.manageDocument(_token, spec);
		// After the delete, even a read without the ACL filter returns null.
		assertNull(_proxy.getDocument(_token, id, false));
	}

	@Test
	void dataProvidersComeAsTheirItemClasses() throws Exception {
		List<Object> providers = _proxy.getDataProvidersByDocument(_token, 20, false);
		// The runtime classes of document 20's data providers are compared in order, so both the
		// order and the exact subtypes matter.
		assertEquals(List.of(DataProviderFile.class, Universe.class, DSLUniverse.class, Connection.class),
				providers.stream().map(Object::getClass).collect(Collectors.toList()));
	}

	@Test
	void foldersOfEachType() throws Exception {
		assertEquals(List.of("Sales"), names(_proxy.getChildFolderList(_token, 1, 1, true)));
		// With the ACL flag unset, the children of root folder 1 include Private, which the flag
		// hides.
		assertEquals(List.of("Sales", "Private"), names(_proxy.getChildFolderList(_token, 1, 1, false)));
		assertEquals(List.of("Mine"), names(_proxy.getChildFolderList(_token, 5, 2, true)));
		assertEquals(List.of("Read"), names(_proxy.getChildFolderList(_token, 8, 4, true)));
		assertEquals(List.of("Finance"), names(_proxy.getChildFolderList(_token, 10, 8, true)));
		assertEquals(List.of("Archive"), names(_proxy.getChildFolderList(_token, 12, 16, true)));
		// Folder type 8 under parent 1 lists nothing, because that type's folders sit under parent
		// 10.
		assertTrue(_proxy.getChildFolderList(_token, 1, 8, false).isEmpty());
		// Root folders by type value: 1, 2, 4, 8 and 16 each name a root, and the favorites and
		// inbox roots belong to the session user.
		assertEquals("Root Folder", _proxy.getRootFolderInfo(_token, 1, true).name());
		assertEquals("Favorites alice", _proxy.getRootFolderInfo(_token, 2, true).name());
		assertEquals("Inbox alice", _proxy.getRootFolderInfo(_token, 4, true).name());
		assertEquals("Universes", _proxy.getRootFolderInfo(_token, 8, true).name());
		assertEquals("Connections", _proxy.getRootFolderInfo(_token, 16, true).name());
		// Type value 32 has no root folder and throws instead of returning null.
		assertThrows(RepoAccessException.class, () -> _proxy.getRootFolderInfo(_token, 32, true));
	}

	@Test
	void favoritesRootIsTheOneTheUserMaySee() throws Exception {
		RepositoryProxyImpl proxy = new RepositoryProxyImpl();
		String bob = proxy.openSession(new SessionSpec(_script, "bob", "bob-pw", 2)).logonToken();
		assertEquals("Favorites bob", proxy.getRootFolderInfo(bob, 2, true).name());
		// Without the ACL flag, the second user's session is given another user's favorites root
		// instead of its own.
		assertEquals("Favorites alice", proxy.getRootFolderInfo(bob, 2, false).name());
	}

	@Test
	void pathsParentsAndCategories() throws Exception {
		// With arguments 1 and 0, the full path Sales/Reports resolves to folder 4, and with 1 and
		// 2 the bare name Reports does too.
		assertEquals(4, _proxy.getFolderFromPath(_token, 1, 0, "Sales/Reports", true).id());
		assertEquals(4, _proxy.getFolderFromPath(_token, 1, 2, "Reports", true).id());
		// The bare name under arguments 1 and 0, and the Private folder hidden by the ACL flag,
		// both give null.
		assertNull(_proxy.getFolderFromPath(_token, 1, 0, "Reports", true));
		assertNull(_proxy.getFolderFromPath(_token, 1, 0, "Private", true));
		// Parents are listed from the nearest folder up to the root.
		assertEquals(List.of("Reports", "Sales", "Root Folder"), names(_proxy.getParentFolderList(_token, new ObjectIdentifier("D-quarter"), true)));
		// Document 21 is hidden by getDocument's ACL filter, yet its parent list is still returned
		// and holds only the root.
		assertEquals(List.of("Root Folder"), names(_proxy.getParentFolderList(_token, new ObjectIdentifier(21), true)));
		assertEquals(List.of("Sales Report"), names(_proxy.getDocumentsInCategory(_token, new ObjectIdentifier("C-fin"), 64, true)));
		// Unfiltered, category 25 also lists the secret document, which the ACL flag hides in the
		// previous call.
		assertEquals(List.of("Sales Report", "Secret Plan"), names(_proxy.getDocumentsInCategory(_token, new ObjectIdentifier(25), 64, false)));
		// Type value 128 matches none of the category's documents, so the list is empty.
		assertTrue(_proxy.getDocumentsInCategory(_token, new ObjectIdentifier(25), 128, false).isEmpty());
	}

	@Test
	void universesAndOverloads() throws Exception {
		assertEquals(List.of("eFashion"), names(_proxy.getUniverseList(_token, 10, true)));
		assertEquals("Finance", _proxy.getUniverse(_token, 31, true).name());
		// Id 32 is the Sales.unx DSL universe, not a universe, so getUniverse returns null even
		// without the ACL filter.
		assertNull(_proxy.getUniverse(_token, 32, false));
		assertEquals(List.of("eFashion", "Finance"), names(_proxy.getAllUniverses(_token, true)));
		assertEquals(List.of("eFashion", "Finance"), names(_proxy.getAllLightUniverses(_token, true)));
		// The overload is found by the universe cuid, and just one overload of that universe
		// applies to this session's user.
		assertEquals(List.of("Region overload"), names(_proxy.getUniverseOverloadsFromId(_token, new ObjectIdentifier("V-fashion"), true)));
	}

	@Test
	void connectionsByTypeAndId() throws Exception {
		assertEquals("Warehouse", _proxy.getConnection(_token, "N-warehouse", true).name());
		// A document cuid passed to getConnection yields null rather than an error.
		assertNull(_proxy.getConnection(_token, "D-sales", false));
		// Mask 2048|131072 returns the union of the data connection and common connection listings
		// that follow.
		assertEquals(List.of("Warehouse", "Cube"), names(_proxy.listAllConnectionsOfType(_token, 2048 | 131072, true)));
		assertEquals(List.of("Warehouse"), names(_proxy.listAllDataConnections(_token, true)));
		assertEquals(List.of("Cube"), names(_proxy.listAllCommonConnections(_token, true)));
		assertEquals(List.of("CCIS sales"), names(_proxy.listAllCCIS(_token, true)));
		// Id 20 is a document, not a connection, so it is left out of the result.
		assertEquals(List.of("Warehouse", "CCIS sales"), names(_proxy.getConnectionList(_token, new int[] {40, 20, 42}, true)));
	}

	@Test
	void exportConnectionOverwritesOnlyWhenAsked() throws Exception {
		Connection conn = new Connection();
		conn.name("Warehouse");
		conn.type(2048);
		conn.content("jdbc:new");
		// Without the overwrite flag, an existing name is refused with ConnectionError, and the
		// stored content stays jdbc:warehouse.
		RepoAccessException refused = assertThrows(RepoAccessException.class, () -> _proxy.exportConnection(_token, conn, false));
		assertEquals(RepoAccessErrors.ConnectionError, refused.getError());
		assertEquals("jdbc:warehouse", _proxy.getConnection(_token, "N-warehouse", true).content());
		// With the overwrite flag, connection 40 is updated in place and its existing id is
		// returned.
		assertEquals(40, _proxy.exportConnection(_token, conn, true));
		assertEquals("jdbc:new", _proxy.getConnection(_token, "N-warehouse", true).content());
		conn.name("Lake");
		int id = _proxy.exportConnection(_token, conn, false);
		// The new connection's parent was left at 0, and it lands in folder 12.
		assertEquals(12, _proxy.getConnectionList(_token, new int[] {id}, true).get(0).parentId());
	}

	@Test
	void manageConnectionCreatesUpdatesAndDeletes() throws Exception {
		ConnectionSpec spec = new ConnectionSpec();
		spec.name("Mart");
		spec.type(2048);
		spec.parentId(13);
		// Storing the returned id makes the next manageConnection call an update instead of a
		// second create.
		spec.id(_proxy.manageConnection(_token, spec).id());
		spec.name("Data Mart");
		_proxy.manageConnection(_token, spec);
		assertEquals(List.of("Warehouse", "Data Mart"), names(_proxy.listAllDataConnections(_token, true)));
		spec.delete(true);
		_proxy.manageConnection(_token, spec);
		// The delete flag removes the renamed connection, leaving only Warehouse in the data
		// listing.
		assertEquals(List.of("Warehouse"), names(_proxy.listAllDataConnections(_token, true)));
	}

	@Test
	void dslUniversesByCuidFolderAndPath() throws Exception {
		// getDSLFile returns any DSL file, such as this type-1024 profile, for which
		// getDSLUniverse returns null; both return null for a document cuid.
		assertEquals(1024, _proxy.getDSLFile(_token, "S-europe", true).type());
		assertNull(_proxy.getDSLFile(_token, "D-sales", true));
		assertEquals("Sales.unx", _proxy.getDSLUniverse(_token, "X-sales", true).name());
		assertNull(_proxy.getDSLUniverse(_token, "S-europe", true));
		// Lookup by folder cuid and by path agree on id 33, and Sales.unx at the top level
		// resolves to 32.
		assertEquals(33, _proxy.getDSLUniverseFileInFolder(_token, "F-finance", "Budget.unx", true).id());
		assertEquals(33, _proxy.getDSLUniverseByPath(_token, "Finance/Budget.unx", true).id());
		assertEquals(32, _proxy.getDSLUniverseByPath(_token, "Sales.unx", true).id());
		// A known file name under the wrong folder gives null instead of falling back to the
		// file's real location.
		assertNull(_proxy.getDSLUniverseByPath(_token, "Finance/Sales.unx", true));
		assertEquals(List.of("Sales.unx", "Budget.unx"), names(_proxy.getAllDSLUniverses(_token, true)));
		assertEquals(List.of("Sales.unx", "Budget.unx"), names(_proxy.getAllDSLLightUniverses(_token, true)));
	}

	@Test
	void securityProfilesOptionsAndPrincipals() throws Exception {
		assertEquals(List.of("Europe only", "Bob rows"), names(_proxy.getDataSecurityProfiles(_token, "X-sales", true)));
		// Of the universe's two data security profiles, only one applies to the session user.
		assertEquals(List.of("Europe only"), names(_proxy.getDataSecurityProfileForSessionUser(_token, "X-sales", true)));
		assertEquals(List.of("Sales view"), names(_proxy.getBusinessSecurityProfiles(_token, "X-sales", true)));
		assertEquals(List.of("Sales view"), names(_proxy.getBusinessSecurityProfileForSessionUser(_token, "X-sales", true)));
		assertEquals("Data options", _proxy.getDataSecurityOptions(_token, "X-sales", true).name());
		assertEquals("Business options", _proxy.getBusinessSecurityOptions(_token, "X-sales", true).name());
		assertEquals(List.of("Sales"), names(_proxy.getPrincipalsByFile(_token, "S-europe", false)));
		// User 100, the session user, has the groups Everyone and Sales above it.
		assertEquals(List.of("Everyone", "Sales"), names(_proxy.getAncestorGroups(_token, 100, false)));
		// Type -1 lists all connections of the DSL universe, while 2048 keeps only Warehouse.
		assertEquals(List.of("Warehouse", "CCIS sales"), names(_proxy.getDSLUniverseConnections(_token, "X-sales", -1, true)));
		assertEquals(List.of("Warehouse"), names(_proxy.getDSLUniverseConnections(_token, "X-sales", 2048, true)));
		// A security profile has no universe connections of its own, yet it has profile
		// connections.
		assertTrue(_proxy.getDSLUniverseConnections(_token, "S-europe", -1, true).isEmpty());
		assertEquals(List.of("Warehouse"), names(_proxy.getDataSecurityProfileConnections(_token, "S-europe", -1, true)));
	}

	@Test
	@SuppressWarnings("deprecation")
	void pqueriesTreeIdsAndBlobs() throws Exception {
		assertEquals("Top customers", _proxy.getPQuery(_token, "Q-top", true).name());
		// The deprecated overload, which takes no ACL flag, returns the stored query text as
		// content.
		assertEquals("select top", _proxy.getPQuery(_token, "Q-top").content());
		assertEquals(List.of("Top customers"), names(_proxy.getAllPQueries(_token, true)));
		// With the ACL flag set, the tree from root 1 keeps only the Sales branch, which lists the
		// Reports folder before the Sales Report document.
		ItemTree tree = _proxy.getTree(_token, 0, 1, 32, true);
		assertEquals("Root Folder", tree.item().name());
		ItemTree sales = tree.children().get(0);
		assertEquals(List.of("Sales"), names(tree.children()));
		assertEquals(List.of("Reports", "Sales Report"), names(sales.children()));
		assertEquals(List.of("Quarterly Sales"), names(sales.children().get(0).children()));
		// With the flag unset, the root shows two children, because Private is no longer hidden.
		assertEquals(2, _proxy.getTree(_token, 1, 1, 32, false).children().size());
		// The cuid lookup also checks the type value: 32 finds document 20, while 256 returns -1.
		assertEquals(20, _proxy.getIdFromCuid(_token, "D-sales", 32));
		assertEquals(-1, _proxy.getIdFromCuid(_token, "D-sales", 256));
		// The blob is raw bytes, which are decoded here with the platform default charset.
		assertEquals("sales report", new String(_proxy.getBlob(_token, new ObjectIdentifier("D-sales"))));
	}

	@Test
	void dataProviderFilesAreReadCachedListedAndFound() throws Exception {
		assertEquals("a,b", _proxy.getDataProviderFile(_token, new ObjectIdentifier(23), true).content());
		assertNull(_proxy.getDataProviderFile(_token, new ObjectIdentifier(23), true).cacheFile());
		// Given a cache directory and the true flag, the content is written to a file whose path
		// comes back in cacheFile.
		DataProviderFile cached = _proxy.getDataProviderFile(_token, new ObjectIdentifier("P-csv"), _dir.resolve("cache").toString(), true, true);
		assertEquals("a,b", Files.readString(Path.of(cached.cacheFile())));
		assertEquals(List.of("sales.csv"), names(_proxy.getDataProviderFileList(_token, new ObjectIdentifier("F-sales"), 32768, true)));
		DocumentFindSpec spec = new DocumentFindSpec();
		spec.name("%.csv");
		// The LIKE pattern %.csv matches only the csv data provider file.
		assertEquals(List.of("sales.csv"), names(_proxy.findDPFiles(_token, spec)));
	}
}
