/*
 * Builds SQL text and its bound values across addSQL calls, then runs them on a new connection per
 * execution, using settings read from db.properties on the classpath. openSqlNoPage copies the
 * whole result into a rowSetBean before closing, so getRowSet stays usable; executeSql returns the
 * update count. Text and values persist until clearSQL, so further addSQL calls append to the
 * previous statement.
 */
package tchbean.db.client;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * 数据库查询：拼接SQL后执行，SQL 中的 ? 依次取 addSQL 传入的值，查询结果保存在 RowSet 中
 * 连接参数（driver、url、user、password）取自 classpath 中的 db.properties
 */
public class pageQueryBean {
	private StringBuilder sql = new StringBuilder();
	/**
	 * The n-th value added across all addSQL calls fills the n-th ?, e.g. addSQL("a=? ", "1") then
	 * addSQL("and b=?", "2") binds "1" then "2".
	 */
	private List<String> params = new ArrayList<String>();
	private rowSetBean rowSet;

	public void clearSQL() {
		sql.setLength(0);
		params.clear();
	}

	//值作为参数传入，null 与拼接时一样按 "null" 传入
	public void addSQL(String s, String... values) {
		sql.append(s);
		for (String v : values) {
			params.add(String.valueOf(v));
		}
	}

	//执行查询（不分页），结果可由 getRowSet() 取得
	public void openSqlNoPage() throws SQLException {
		Connection conn = getConnection();
		try {
			// The copy must finish before close runs in finally.
			rowSet = new rowSetBean(prepare(conn).executeQuery());
		} finally {
			conn.close();
		}
	}

	public rowSetBean getRowSet() {
		return rowSet;
	}

	//执行更新语句，返回影响的行数
	public int executeSql() throws SQLException {
		Connection conn = getConnection();
		try {
			return prepare(conn).executeUpdate();
		} finally {
			conn.close();
		}
	}

	private PreparedStatement prepare(Connection conn) throws SQLException {
		PreparedStatement ps = conn.prepareStatement(sql.toString());
		for (int i = 0; i < params.size(); i++) {
			// JDBC indices start at 1, so list entry 0 binds to the first ?.
			ps.setString(i + 1, params.get(i));
		}
		return ps;
	}

	private static Connection getConnection() throws SQLException {
		Properties p = new Properties();
		try {
			InputStream in = pageQueryBean.class.getResourceAsStream("/db.properties");
			if (in == null) throw new SQLException("db.properties not found");
			p.load(in);
			in.close();
			if (p.getProperty("driver") != null) Class.forName(p.getProperty("driver"));
		} catch (IOException e) {
			throw new SQLException(e);
		} catch (ClassNotFoundException e) {
			throw new SQLException(e);
		}
		return DriverManager.getConnection(p.getProperty("url"), p.getProperty("user"), p.getProperty("password"));
	}
}
