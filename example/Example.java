/*
 * Opens a repository session from three command-line arguments, walks the public folder tree one
 * level down and prints each child folder with the documents directly inside it, then prints the
 * universes, DSL universes and connections the proxy returns. The logon token from openSession is
 * passed to every later call, and closeSession ends the session once all listings are printed.
 */
import com.bo.RepositoryProxyInterface.RepositoryProxyImpl;
import com.bo.RepositoryProxyInterface.RepositoryProxyInterface;
import com.bo.repo_proxy.RepoProxyConstants;
import com.bo.repo_proxy.serialization.Folder;
import com.bo.repo_proxy.serialization.RepositoryItem;
import com.bo.repo_proxy.serialization.SessionSpec;

/**
 * Opens a server side session on a repository script and prints what the user may see of it
 */
public class Example {
	public static void main(String[] args) throws Exception {
		RepositoryProxyInterface proxy = new RepositoryProxyImpl();
		// args must hold at least three values; fewer throws ArrayIndexOutOfBoundsException before
		// any session opens.
		String logonToken = proxy.openSession(new SessionSpec(args[0], args[1], args[2], 2)).logonToken();
		Folder root = proxy.getRootFolderInfo(logonToken, RepoProxyConstants.Folders.PUBLIC_FOLDER.getKey(), true);
		System.out.println("Public root folder: " + root.name());
		// Only direct children of the public root are visited, so documents filed in the root
		// itself or in deeper folders are not printed.
		for (Folder folder : proxy.getChildFolderList(logonToken, root.id(), RepoProxyConstants.Folders.PUBLIC_FOLDER.getKey(), true)) {
			System.out.println("  Folder: " + folder.name());
			for (RepositoryItem document : proxy.getDocumentList(logonToken, folder.id(), RepoProxyConstants.Items.DOCUMENT.getKey(), true))
				System.out.println("    Document: " + document.name());
		}
		for (RepositoryItem universe : proxy.getAllUniverses(logonToken, true))
			System.out.println("Universe: " + universe.name());
		for (RepositoryItem universe : proxy.getAllDSLUniverses(logonToken, true))
			System.out.println("DSL universe: " + universe.name());
		// OR-ing the three connection keys, 2048 | 131072 | 1048576 = 1181696, asks for every
		// connection type in one call.
		for (RepositoryItem connection : proxy.listAllConnectionsOfType(logonToken, RepoProxyConstants.Items.RELATIONAL_CONNECTION.getKey()
				| RepoProxyConstants.Items.OLAP_CONNECTION.getKey() | RepoProxyConstants.Items.CCIS_CONNECTION.getKey(), true))
			System.out.println("Connection: " + connection.name());
		proxy.closeSession(logonToken);
	}
}
