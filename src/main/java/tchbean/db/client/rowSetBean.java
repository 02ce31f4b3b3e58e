/*
 * Copies every row of a ResultSet into maps keyed by lower-cased column label, so values stay
 * readable after the connection closes. The cursor starts before the first row, so next() must
 * return true before any getter is called.
 */
package tchbean.db.client;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 断开连接后的查询结果：next() 移到下一行，按列名（不区分大小写）取当前行的值
 */
public class rowSetBean {
	private List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
	private int row = -1;

	rowSetBean(ResultSet rs) throws SQLException {
		ResultSetMetaData md = rs.getMetaData();
		while (rs.next()) {
			Map<String, Object> r = new HashMap<String, Object>();
			for (int i = 1; i <= md.getColumnCount(); i++) {
				r.put(md.getColumnLabel(i).toLowerCase(), rs.getObject(i));
			}
			rows.add(r);
		}
	}

	public boolean next() {
		// With 2 rows it returns true, true, false, and row keeps growing past the end.
		return ++row < rows.size();
	}

	public String getString(String name) throws SQLException {
		Object v = value(name);
		return v == null ? null : v.toString();
	}

	//数值按整数取，小数部分截去；null 为 0
	public int getInt(String name) throws SQLException {
		Object v = value(name);
		// Truncates toward zero: "-2.9" gives -2.
		return v == null ? 0 : new BigDecimal(v.toString()).intValue();
	}

	private Object value(String name) throws SQLException {
		Map<String, Object> r = rows.get(row);
		// containsKey separates a missing column, which throws, from a stored null.
		if (!r.containsKey(name.toLowerCase())) throw new SQLException("column not found: " + name);
		return r.get(name.toLowerCase());
	}
}
