package com.cyvolio.common.dao;

import com.cyvolio.common.util.Extendable;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

/**
 * Stand-in for the maker's shared library: JDBC access for value objects. The table is the class
 * name in lower case, the columns are its instance fields not marked @Extendable, in lower case,
 * and seqid is the generated key.
 */
public class JdbcBaseDao extends JdbcDaoSupport {

	private static final String KEY = "seqid";

	public void saveObject(Object data) {
		List<Field> fields = columns(data.getClass());
		fields.removeIf(f -> f.getName().equalsIgnoreCase(KEY));
		List<String> names = new ArrayList<String>();
		for (Field f : fields) {
			names.add(f.getName().toLowerCase());
		}
		String sql = "insert into " + table(data) + " (" + String.join(",", names) + ") values ("
				+ String.join(",", Collections.nCopies(names.size(), "?")) + ")";
		Object[] values = values(data, fields);
		KeyHolder keyHolder = new GeneratedKeyHolder();
		getJdbcTemplate().update(con -> {
			PreparedStatement ps = con.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
			for (int i = 0; i < values.length; i++) {
				ps.setObject(i + 1, values[i]);
			}
			return ps;
		}, keyHolder);
		if (keyHolder.getKey() != null) {
			try {
				key(data).setLong(data, keyHolder.getKey().longValue());
			} catch (IllegalAccessException e) {
				throw new IllegalArgumentException(e);
			}
		}
	}

	public void updateObject(Object data) {
		List<Field> fields = columns(data.getClass());
		fields.removeIf(f -> f.getName().equalsIgnoreCase(KEY));
		List<String> sets = new ArrayList<String>();
		for (Field f : fields) {
			sets.add(f.getName().toLowerCase() + "=?");
		}
		List<Object> values = new ArrayList<Object>(Arrays.asList(values(data, fields)));
		values.add(get(data, key(data)));
		getJdbcTemplate().update("update " + table(data) + " set " + String.join(",", sets) + " where " + KEY + "=?",
				values.toArray());
	}

	public void deleteObject(Object data) {
		getJdbcTemplate().update("delete from " + table(data) + " where " + KEY + "=?", get(data, key(data)));
	}

	public void deleteObject(String table, long... ids) {
		if (ids.length == 0) {
			return;
		}
		Object[] values = new Object[ids.length];
		for (int i = 0; i < ids.length; i++) {
			values[i] = ids[i];
		}
		getJdbcTemplate().update("delete from " + table + " where " + KEY + " in ("
				+ String.join(",", Collections.nCopies(ids.length, "?")) + ")", values);
	}

	/**
	 * The row with the seqid of the given object, or null.
	 */
	public Object findObject(Object data) {
		List<?> list = query(data.getClass(), "select * from " + table(data) + " where " + KEY + "=?",
				get(data, key(data)));
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * The first row that matches every field that is set: a string that is not empty, a number
	 * that is not zero.
	 */
	public Object findObjectByCondition(Object data) {
		StringBuilder where = new StringBuilder(" where 1=1");
		List<Object> values = new ArrayList<Object>();
		for (Field f : columns(data.getClass())) {
			Object value = get(data, f);
			if (value instanceof String ? isNotEmpty((String) value)
					: value instanceof Number && ((Number) value).doubleValue() != 0) {
				where.append(" and ").append(f.getName().toLowerCase()).append("=?");
				values.add(value);
			}
		}
		List<?> list = query(data.getClass(), "select * from " + table(data) + where, values.toArray());
		return list.isEmpty() ? null : list.get(0);
	}

	public <T> List<T> query(Class<T> clazz, String sql, Object... params) {
		return getJdbcTemplate().query(sql, BeanPropertyRowMapper.newInstance(clazz), params);
	}

	/**
	 * The first column of the first row as a number, 0 when there is none.
	 */
	public int getSingleInt(String sql, Object... params) {
		List<Integer> list = getJdbcTemplate().query(sql, (rs, i) -> rs.getInt(1), params);
		return list.isEmpty() ? 0 : list.get(0);
	}

	/**
	 * The first column of the first row as text, null when there is none.
	 */
	public String getSingleString(String sql) {
		List<String> list = getJdbcTemplate().query(sql, (rs, i) -> rs.getString(1));
		return list.isEmpty() ? null : list.get(0);
	}

	public void execute(String sql, Object... params) {
		getJdbcTemplate().update(sql, params);
	}

	public boolean isNotEmpty(String value) {
		return value != null && value.length() > 0;
	}

	private static String table(Object data) {
		return data.getClass().getSimpleName().toLowerCase();
	}

	private static List<Field> columns(Class<?> clazz) {
		List<Field> fields = new ArrayList<Field>();
		for (Field f : clazz.getDeclaredFields()) {
			if (!Modifier.isStatic(f.getModifiers()) && !f.isAnnotationPresent(Extendable.class)) {
				f.setAccessible(true);
				fields.add(f);
			}
		}
		return fields;
	}

	private static Object[] values(Object data, List<Field> fields) {
		Object[] values = new Object[fields.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = get(data, fields.get(i));
		}
		return values;
	}

	private static Field key(Object data) {
		try {
			Field f = data.getClass().getDeclaredField(KEY);
			f.setAccessible(true);
			return f;
		} catch (NoSuchFieldException e) {
			throw new IllegalArgumentException(e);
		}
	}

	private static Object get(Object data, Field f) {
		try {
			return f.get(data);
		} catch (IllegalAccessException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
