// Stand-in for the repository server: an in-memory H2 database per repository script, and a session on it.
package infostore;

import org.h2.tools.RunScript;

import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * A logged on session of the repository server
 */
public class InfoStore {
	private static final Set<String> _created = new HashSet<>();

	private final Connection _connection;
	private final String _token = UUID.randomUUID().toString();
	private final int _userId;
	private final String _userName;

	private InfoStore(Connection connection, int userId, String userName) {
		_connection = connection;
		_userId = userId;
		_userName = userName;
	}

	/**
	 * Logs a user on to a repository, creating it from its script at the first logon
	 *
	 * @param cms
	 * the path of the SQL script that holds the repository's content
	 * @return the session's store
	 */
	public static InfoStore logon(String cms, String user, String password) throws Exception {
		String script = Path.of(cms).toAbsolutePath().normalize().toString();
		Connection connection = DriverManager.getConnection("jdbc:h2:mem:" + UUID.nameUUIDFromBytes(script.getBytes(StandardCharsets.UTF_8))
				+ ";DB_CLOSE_DELAY=-1;NON_KEYWORDS=VALUE");
		try {
			synchronized (_created) {
				if (!_created.contains(script)) {
					try (Reader schema = new InputStreamReader(InfoStore.class.getResourceAsStream("schema.sql"), StandardCharsets.UTF_8);
							Reader content = new FileReader(script, StandardCharsets.UTF_8)) {
						RunScript.execute(connection, schema);
						RunScript.execute(connection, content);
					}
					_created.add(script);
				}
			}
			InfoStore store = new InfoStore(connection, 0, null);
			List<Object[]> users = store.query("SELECT ID, NAME FROM INFOOBJECTS WHERE TYPE = 262144 AND NAME = ? AND PASSWORD = ?", user, password);
			if (users.isEmpty())
				throw new SQLException("Logon refused for user " + user);
			return new InfoStore(connection, (Integer)users.get(0)[0], (String)users.get(0)[1]);
		} catch (Exception e) {
			connection.close();
			throw e;
		}
	}

	public List<Object[]> query(String sql, Object... params) throws SQLException {
		try (PreparedStatement statement = prepare(sql, params); ResultSet rs = statement.executeQuery()) {
			List<Object[]> rows = new ArrayList<>();
			while (rs.next()) {
				Object[] row = new Object[rs.getMetaData().getColumnCount()];
				for (int i = 0; i < row.length; i++)
					row[i] = rs.getObject(i + 1);
				rows.add(row);
			}
			return rows;
		}
	}

	public int update(String sql, Object... params) throws SQLException {
		try (PreparedStatement statement = prepare(sql, params)) {
			return statement.executeUpdate();
		}
	}

	private PreparedStatement prepare(String sql, Object... params) throws SQLException {
		PreparedStatement statement = _connection.prepareStatement(sql);
		for (int i = 0; i < params.length; i++)
			statement.setObject(i + 1, params[i]);
		return statement;
	}

	public void logoff() throws SQLException {
		_connection.close();
	}

	public String token() {
		return _token;
	}

	public int userId() {
		return _userId;
	}

	public String userName() {
		return _userName;
	}
}
