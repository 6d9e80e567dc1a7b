/*
 * Stores records implementing IBaseData in one SQLite file, one table per record type, moving
 * their attributes as string maps. init sets the paths, create or open gets the connection, and
 * the load, save and delete methods then use it, mostly returning 0 on success and 5 on failure.
 * Column lists are cached per table, file-like columns are rewritten between absolute cache paths
 * and a ":/" prefix, and new ids come from per-table counters in the idset table. Negative
 * temporary ids are mapped to real ids on insert so children saved later find their parent. A
 * single transaction flag lets genId and saveDatas nest inside an outer transaction.
 */
package com.tw.lordevo.service;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tw.lordevo.data.DataUtil;
import com.tw.lordevo.data.IBaseData;
import com.tw.lordevo.util.TWLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

public class Store {

	/**
	 * Stored in place of the cache directory at the start of file-like column values; e.g. with
	 * _cachePath "/c/" the value "/c/a.png" is written as ":/a.png" and read back as "/c/a.png".
	 */
	public static final String	PREFIX_RELATIVE_PATH	= ":/";
	
	/**
	 * Bit flags for saveData, which tests FLAG_NEW before FLAG_ATTRIBUTES, so a value with both
	 * bits set inserts.
	 */
	public static final int		FLAG_NEW				= 1;
	public static final int		FLAG_ATTRIBUTES			= 1 << 1;
	public static final int		FLAG_CHILDS				= 1 << 4;

	/**
	 * Full path of the database file, set by init; exists, getSize, clear, create and open all
	 * work on it.
	 */
	String						_databasePath			= null;
	/**
	 * Directory prefix that toValue strips and getValues restores for file-like columns.
	 */
	String						_cachePath				= null;

	SQLiteDatabase				_database				= null;

	/**
	 * genTmpId pre-decrements this, so temporary ids run -2, -3, ... and cannot collide with
	 * genId's ids, which start at 100.
	 */
	int							_tmpIdSeq				= -1;

	/**
	 * Temporary (negative) id to the real id it received in saveData; created on first use.
	 */
	HashMap<Integer, Integer>	_idsByTmpId;

	/**
	 * True while a transaction begun by transaction() is open, so inner calls skip beginning their
	 * own.
	 */
	boolean						_transaction			= false;

	/**
	 * Lower-cased table name to its lower-cased column list; open seeds each existing table with
	 * null and getColumns fills an entry on first use.
	 */
	HashMap<String, ArrayList<String>>	mColumnCache				= null;

	public Store() {
		mColumnCache = new HashMap<String, ArrayList<String>>(4);
	}

	/**
	 * Copies in 4 KB chunks until read returns less than 1 byte (end of stream gives -1). Any
	 * exception is logged and yields false; both streams are closed in finally, output first, and
	 * close errors are ignored.
	 */
	public static boolean copyFile(String sourceFile, String targetFile) {
		InputStream is = null;
		OutputStream os = null;
		byte[] buffer = new byte[4*1024];
		try {
			is = new FileInputStream(sourceFile);
			os = new FileOutputStream(targetFile);
			int readBytes = 0;
			while ( true ) {
				readBytes = is.read(buffer);
				if ( readBytes < 1 )
					break;
				os.write(buffer, 0, readBytes);
				os.flush();
			}
			return true;
		}
		catch ( Exception ex ) {
			TWLog.getLog().error("copyFile error: %@", ex);
		}
		finally {
			try {
				if ( os != null )
					os.close();
				if ( is != null )
					is.close();
			}
			catch ( Exception ex ) {
			}
		}
		return false;
	}

	/**
	 * Copy then delete rather than rename; the source is removed only after a successful copy, and
	 * a missing source yields false without creating the target.
	 */
	public static boolean moveFile(String sourceFile, String targetFile) {
		File srcFile = new File(sourceFile);
		if ( srcFile.exists() ) {
			if ( copyFile(sourceFile, targetFile) ) {
				srcFile.delete();
				return true;
			}
		}
		return false;
	}

	/**
	 * A path ending in ".db" is the file itself; otherwise it is a directory, created if absent,
	 * with "cpc.db" appended directly, so dbPath needs its own trailing separator: "/data/x/"
	 * gives "/data/x/cpc.db". Every other instance method reads _databasePath, so this comes
	 * first.
	 */
	public void init(String dbPath, String cachePath) {
		if ( dbPath.endsWith(".db") )
			_databasePath = dbPath;
		else {
			File path = new File(dbPath);
			if ( !path.exists() )
				path.mkdirs();
			_databasePath = dbPath + "cpc.db";
		}
		TWLog.getLog().info("Store in: " + _databasePath);
		_cachePath = cachePath;
	}

	/**
	 * A held connection counts as existing without checking the file.
	 */
	public boolean exists() {
		if ( _database != null )
			return true;
		File file = new File(_databasePath);
		return file.exists();
	}

	public long getSize() {
		File file = new File(_databasePath);
		return file.exists() ? file.length() : 0;
	}

	public boolean isOpen() {
		return _database == null ? false : _database.isOpen();
	}

	/**
	 * Returns 0 when the connection is open, 5 when the file is missing or opening failed, and 6
	 * when a positive version differs from the file's stored version, after closing the connection
	 * again. A version of 0 or less skips that check. While a connection is already held it only
	 * reports isOpen().
	 */
	public int open(int version) {
		if ( _database == null ) {
			try {
				File dbFile = new File(_databasePath);
				if ( !dbFile.exists() ) {
					return 5;
				}
				_database = SQLiteDatabase.openDatabase(_databasePath, null, SQLiteDatabase.OPEN_READWRITE);
				if ( version > 0 && version != _database.getVersion() ) {
					close();
					return 6;
				}
				Cursor tableCursor = null;
				try {
					// Registers each table name with a null column list so getColumns loads
					// columns lazily; an error here is logged but does not fail the open.
					tableCursor = _database.rawQuery("select name from sqlite_master where type='table'", null);
					if ( tableCursor != null && tableCursor.moveToFirst() ) {
						while ( !tableCursor.isAfterLast() ) {
							String tName = tableCursor.getString(0).toLowerCase();
							mColumnCache.put(tName, null);
							tableCursor.moveToNext();
						}
					}
				}
				catch ( Exception ex ) {
					TWLog.getLog().error("XStore.loadData error: ", ex);
				}
				finally {
					if ( tableCursor != null )
						tableCursor.close();
				}
			}
			catch ( Exception ex ) {
			}
		}
		return isOpen() ? 0 : 5;
	}

	/**
	 * Dropping the reference lets a later open reconnect.
	 */
	public void close() {
		if ( isOpen() ) {
			_database.close();
			_database = null;
		}
	}

	/**
	 * In one transaction creates the idset table that genId needs, runs each caller statement, and
	 * stamps the version if positive; on success the connection stays open. On any failure the
	 * transaction ends without success, the connection is closed and the file deleted, so open
	 * cannot find a half-built file; false is returned.
	 */
	public boolean create(int version, ArrayList<String> createSqls) {
		try {
			_database = SQLiteDatabase.openOrCreateDatabase(_databasePath, null);
			_database.beginTransaction();
			_database.execSQL("CREATE TABLE idset (name TEXT PRIMARY KEY, value INTEGER)");
			for (String cSql: createSqls) {
				_database.execSQL(cSql);
			}
			if ( version > 0 ) {
				_database.setVersion(version);
			}
			_database.setTransactionSuccessful();
			_database.endTransaction();
			TWLog.getLog().debug("Create Store OK!");
			return true;
		}
		catch ( Throwable ex ) {
			TWLog.getLog().error("Store.create", ex);
			if ( _database != null ) {
				if ( _database.inTransaction() )
					_database.endTransaction();
				_database.close();
				_database = null;
			}
		}
		File file = new File(_databasePath);
		if ( file.exists() )
			file.delete();
		return false;
	}

	/**
	 * Removes the file only; _database is left as it is.
	 */
	public void clear() {
		File dbFile = new File(_databasePath);
		if ( dbFile.exists() )
			dbFile.delete();
	}

	/**
	 * Returns true only to the caller that actually began the transaction, and that caller alone
	 * should later commit or roll back, as genId and saveDatas do. Returns false when one is
	 * already open or no connection exists.
	 */
	public boolean transaction() {
		if ( _transaction == false && _database != null ) {
			_transaction = true;
			_database.beginTransaction();
			return true;
		}
		return false;
	}

	public boolean commit() {
		if ( _transaction == true && _database != null ) {
			_database.setTransactionSuccessful();
			_database.endTransaction();
			_transaction = false;
			return true;
		}
		return false;
	}

	/**
	 * Ends without marking success, so SQLite discards the changes made since transaction().
	 */
	public boolean rollback() {
		if ( _transaction == true && _database != null ) {
			_database.endTransaction();
			_transaction = false;
			return true;
		}
		return false;
	}

	/**
	 * Returns 0 on success or 5 after logging the failing statement.
	 */
	public int execSQL(String sql) {
		try {
			_database.execSQL(sql);
			return 0;
		}
		catch ( Exception ex ) {
			TWLog.getLog().error("execSQL: " + sql, ex);
		}
		return 5;
	}

	/**
	 * Increments the table's counter row in idset and reads it back, inside its own transaction
	 * unless one is already open. With no row, the UPDATE changes nothing, the query finds nothing
	 * and a row with value 100 is inserted, so a table's ids run 100, 101, 102 and so on. Without
	 * a connection -1 is returned; any error sets failed, which turns the final commit into a
	 * rollback.
	 */
	public int genId(String table) {
		int id = -1;
		if ( _database != null ) {
			boolean transaction = transaction();
			boolean failed = false;
			int curId = -1;
			Cursor idCursor = null;
			try {
				String sql = "UPDATE idset SET value=1+value WHERE name=?";
				_database.execSQL(sql, new Object[] { table });
				idCursor = _database.query("idset", new String[] { "value" }, "name=?", new String[] { table }, null, null, null);
				if ( idCursor != null ) {
					idCursor.moveToFirst();
					if ( !idCursor.isAfterLast() )
						curId = idCursor.getInt(0);
				}
			}
			catch ( Exception ex ) {
				failed = true;
			}
			if ( !failed && idCursor != null ) {
				try {
					idCursor.close();
				}
				catch ( Exception ex ) {
					id = curId;
					failed = true;
				}
			}
			if ( !failed ) {
				// curId stays -1 when the query found no counter row for this table.
				if ( curId == -1 ) {
					// first record for this idset
					try {
						ContentValues values = new ContentValues(2);
						values.put("name", table);
						values.put("value", 100);
						long rowid = _database.insert("idset", null, values);
						if ( rowid >= 1 )
							id = 100;
					}
					catch ( Exception ex ) {
						id = 100;
						failed = true;
					}
				}
				else
					id = curId;
			}
			// Only the call that began the transaction ends it; inside an outer transaction the
			// outcome is left to that caller.
			if ( transaction ) {
				if ( !failed ) {
					try {
						commit();
					}
					catch ( Exception ex ) {
						failed = true;
					}
				}
				if ( failed )
					rollback();
			}
		}

		// Ids below 1 are logged but still returned.
		if ( id < 1 )
			TWLog.getLog().error("genId error: " + id);
		return id;
	}

	/**
	 * Each call gives a new, lower negative id, usable as a dataid before the record is saved.
	 */
	public int genTmpId() {
		return --_tmpIdSeq;
	}

	/**
	 * A later call with the same tmpId replaces the earlier mapping.
	 */
	public void setIdByTmpId(int id, int tmpId) {
		if ( _idsByTmpId == null )
			_idsByTmpId = new HashMap<Integer, Integer>(8);
		// BAD if tmpId has been used already !!!!!
		_idsByTmpId.put(new Integer(tmpId), new Integer(id));
	}

	/**
	 * Falls back to tmpId itself when no mapping exists.
	 */
	public int getIdByTmpId(int tmpId) {
		if ( _idsByTmpId == null ) {
			return tmpId;
		}
		Integer realId = _idsByTmpId.get(new Integer(tmpId));
		return realId != null ? realId.intValue() : tmpId;
	}

	/**
	 * Uses getTableName when non-null, else the class name, keeps the text after the last dot and
	 * lower-cases it; "com.x.Photo" becomes "photo". A name with no dot, or a dot only at index 0,
	 * is just lower-cased.
	 */
	public String getTable(IBaseData data) {
		String tname = data.getTableName();
		if ( tname == null )
			tname = data.getClass().getName();
		int idx = tname.lastIndexOf('.');
		if ( idx > 0 )
			tname = tname.substring(idx + 1).toLowerCase();
		else
			tname = tname.toLowerCase();
		return tname;
	}

	/**
	 * Same rule from the class alone, without getTableName, so the two overloads can give
	 * different names for one record.
	 */
	public String getTable(Class<?> dataType) {
		String tname = dataType.getName();
		int idx = tname.lastIndexOf('.');
		if ( idx > 0 )
			tname = tname.substring(idx + 1);
		return tname.toLowerCase();
	}

	/**
	 * On a cache miss runs "SELECT * FROM t WHERE 1=0", which returns no rows but exposes the
	 * column names, lower-cases and caches them. When values is given, each column is put as a key
	 * with a null value, so callers see which attributes the table has. Returns null if the probe
	 * query throws.
	 */
	public List<String> getColumns(String tName, HashMap<String, String> values) {
		ArrayList<String> cNames = mColumnCache.get(tName);

		if ( cNames == null ) {
			Cursor tCursor = null;
			try {
				StringBuilder cSB = new StringBuilder(256).append("SELECT * FROM ").append(tName).append(" WHERE 1=0");
				tCursor = _database.rawQuery(cSB.toString(), null);
				if ( tCursor != null && tCursor.getColumnCount() > 0 ) {
					int colCount = tCursor.getColumnCount();
					cNames = new ArrayList<String>(colCount);
					for (int i = 0; i < colCount; i++) {
						cNames.add(tCursor.getColumnName(i).toLowerCase());
					}
				}
			}
			catch ( Exception ex ) {
				TWLog.getLog().error("XStore.getColumns error: ", ex);
				return null;
			}
			finally {
				if ( tCursor != null )
					tCursor.close();
			}
			// cNames is still null when the cursor reported no columns; the entry then stays null
			// and the next call probes again.
			mColumnCache.put(tName, cNames);
		}

		if ( values != null ) {
			for (String attr: cNames) {
				values.put(attr, null);
			}
		}
		return cNames;
	}

	/**
	 * Copies each column of the cursor's current row as a string. Columns named "icon" or ending
	 * in "file" or "path" (matched case-sensitively) get the ":/" prefix replaced by _cachePath,
	 * turning stored relative paths back into absolute ones.
	 */
	private void getValues(HashMap<String, String> values, Cursor cursor) {
		int colCount = cursor.getColumnCount();
		for (int j = 0; j < colCount; j++) {
			String cName = cursor.getColumnName(j);

			if ( "icon".equals(cName) || cName.endsWith("file") || cName.endsWith("path") ) {
				String fname = cursor.getString(j);
				if ( fname != null ) {
					if ( fname.startsWith(PREFIX_RELATIVE_PATH) )
						fname = _cachePath + fname.substring(PREFIX_RELATIVE_PATH.length());
				}
				values.put(cName, fname);
			}
			else
				values.put(cName, cursor.getString(j));
		}
	}

	/**
	 * Reverse of getValues for one column: a file-like value starting with _cachePath is stored
	 * with that prefix replaced by ":/", so reading it with a different _cachePath yields a path
	 * under the new directory.
	 */
	private void toValue(HashMap<String, String> values, ContentValues cvalues, String cName) {
		if ( "icon".equals(cName) || cName.endsWith("file") || cName.endsWith("path") ) {
			// convert absolute path to relative
			String fname = values.get(cName);
			if ( fname != null && fname.startsWith(_cachePath) )
				fname = PREFIX_RELATIVE_PATH + fname.substring(_cachePath.length());
			cvalues.put(cName, fname);
		}
		else
			cvalues.put(cName, values.get(cName));
	}

	public int loadData(IBaseData data) {
		return loadData(data, null);
	}

	/**
	 * Queries by dataid when non-zero; otherwise by guid, bound as a parameter, plus parentid when
	 * that is non-zero. The first row found goes to setAttributes; with no row the record is
	 * untouched and 0 is still returned. attributes, when given, is inserted verbatim as the
	 * select list. Returns 5 if not open or the query throws.
	 */
	public int loadData(IBaseData data, String attributes) {
		if ( !isOpen() )
			return 5;
		int ret = 0;
		Cursor dataCursor = null;
		try {
			StringBuilder selectCmd = new StringBuilder(256);
			String[] selectionArgs = null;
			if ( attributes != null ) {
				selectCmd.append("SELECT ").append(attributes).append(" FROM ");
			}
			else {
				selectCmd.append("SELECT * FROM ");
			}
			String ptableName = getTable(data);
			selectCmd.append(ptableName);
			if (data.getDataId() == 0) {
				selectCmd.append(" WHERE ");
				if (data.getParentId() != 0) {
					selectCmd.append("parentid=" + data.getParentId());
					selectCmd.append(" AND ");
				}
				selectCmd.append("guid=?");
				selectionArgs = new String[] { String.valueOf(data.getGuid()) };
			}
			else
				selectCmd.append(" WHERE dataid=" + data.getDataId());

			dataCursor = _database.rawQuery(selectCmd.toString(), selectionArgs);
		}
		catch ( Exception ex ) {
			ret = 5;
			TWLog.getLog().error("XStore.loadData error: ", ex);
		}
		if ( dataCursor != null && dataCursor.moveToFirst() ) {
			int colCount = dataCursor.getColumnCount();
			HashMap<String, String> values = new HashMap<String, String>(colCount);
			getValues(values, dataCursor);
			data.setAttributes(values);
		}
		if ( dataCursor != null )
			dataCursor.close();
		return ret;
	}

	/**
	 * Like the overload above, but the caller's where text selects the row; only the first match
	 * is applied.
	 */
	public int loadData(IBaseData data, String attributes, String where) {
		if ( !isOpen() )
			return 5;
		int ret = 0;
		Cursor dataCursor = null;
		try {
			StringBuilder selectCmd = new StringBuilder(256);
			if (attributes != null) 
				selectCmd.append("SELECT ").append(attributes).append(" FROM ");
			else 
				selectCmd.append("SELECT * FROM ");
			selectCmd.append(getTable(data)).append(" WHERE ").append(where);
			dataCursor = _database.rawQuery(selectCmd.toString(), null);
		}
		catch ( Exception ex ) {
			ret = 5;
			TWLog.getLog().error("XStore.loadData error: ", ex);
		}
		if ( dataCursor != null && dataCursor.moveToFirst() ) {
			int colCount = dataCursor.getColumnCount();
			HashMap<String, String> values = new HashMap<String, String>(colCount);
			getValues(values, dataCursor);
			data.setAttributes(values);
		}
		if ( dataCursor != null )
			dataCursor.close();
		return ret;
	}

	/**
	 * Loads all columns of the rows under parentId, or of every row when parentId is 0, with no
	 * limit.
	 */
	public int loadDatas(Class<?> dataType, int parentId, List<IBaseData> dataList) {
		return loadDatas(dataType, parentId, null, 0, dataList);
	}

	/**
	 * ignoreFields is a comma list of columns to leave out, matched in lower case against the
	 * cached columns; maxLoad above zero adds a LIMIT, preceded by ORDER BY seq when the table has
	 * a seq column. Each row becomes a new instance from the no-arg constructor appended to
	 * dataList; if instantiation fails the loop stops, keeping rows already added. Returns 0 even
	 * when nothing matches.
	 */
	public int loadDatas(Class<?> dataType, int parentId, String ignoreFields, int maxLoad, List<IBaseData> dataList) {
		if ( !isOpen() )
			return 5;
		int ret = 0;
		Cursor dataCursor = null;
		try {
			StringBuilder selectCmd = new StringBuilder(256);
			if ( ignoreFields == null ) {
				selectCmd.append("SELECT * FROM ");
			}else{
				selectCmd.append("SELECT ");
				ArrayList<String> igores = new ArrayList<String>();
				StringTokenizer st = new StringTokenizer(ignoreFields.toLowerCase(), ",");
				while ( st.hasMoreTokens() ) {
					igores.add(st.nextToken());
				}
					
				// E.g. ignoreFields "Data,Thumb" with columns dataid,data,thumb,seq gives "SELECT
				// dataid,seq FROM ...".
				List<String> cols = getColumns( getTable(dataType), (HashMap<String, String>) null);
				boolean isFirst = true;
				for (String col: cols) {
					if ( igores.contains(col) )
						continue;
					if ( isFirst ) {
						isFirst = false;
					}
					else {
						selectCmd.append( ',');
					}
					selectCmd.append(col);
				}
				selectCmd.append(" FROM ");
			}
			selectCmd.append( getTable(dataType));
			if ( parentId != 0 ){
				selectCmd.append(" WHERE parentid=" + parentId);
			}			
			if ( maxLoad > 0 ) {
				List<String> cols = getColumns(getTable(dataType), null);
				if ( cols != null && cols.contains("seq") )
					selectCmd.append( " ORDER BY seq");
				selectCmd.append(" LIMIT " + maxLoad);
			}
			dataCursor = _database.rawQuery(selectCmd.toString(), null);
		}
		catch ( Exception ex ) {
			ret = 5;
			TWLog.getLog().error("XStore.loadDatas error: ", ex);
		}
		if ( dataCursor != null && dataCursor.moveToFirst() ) {
			int colCount = dataCursor.getColumnCount();
			while ( !dataCursor.isAfterLast() ) {
				IBaseData data = null;
				try {
					data = (IBaseData) dataType.newInstance();
				}
				catch ( Exception ex ) {
					TWLog.getLog().error("XStore.loadDatas error: ", ex);
					break;
				}
				dataList.add(data);
				HashMap<String, String> values = new HashMap<String, String>(colCount);
				getValues(values, dataCursor);
				data.setAttributes(values);
				dataCursor.moveToNext();
			}
		}
		if ( dataCursor != null )
			dataCursor.close();
		return ret;
	}

	/**
	 * Loads every row, or those matching where appended verbatim, into new instances appended to
	 * dataList.
	 */
	public int loadDatas(Class<?> dataType, String where, List<IBaseData> dataList) {
		if ( !isOpen() )
			return 5;
		int ret = 0;
		Cursor dataCursor = null;
		try {
			StringBuilder selectCmd = new StringBuilder(256);
			selectCmd.append("SELECT * FROM ");
			selectCmd.append(getTable(dataType));
			if ( where != null ){
				selectCmd.append(" WHERE " + where);
			}			
			dataCursor = _database.rawQuery(selectCmd.toString(), null);
		}
		catch ( Exception ex ) {
			ret = 5;
			TWLog.getLog().error("XStore.loadDatas error: ", ex);
		}
		if ( dataCursor != null && dataCursor.moveToFirst() ) {
			int colCount = dataCursor.getColumnCount();
			while ( !dataCursor.isAfterLast() ) {
				IBaseData data = null;
				try {
					data = (IBaseData) dataType.newInstance();
				}
				catch ( Exception ex ) {
					TWLog.getLog().error("XStore.loadDatas error: ", ex);
					break;
				}
				dataList.add(data);
				HashMap<String, String> values = new HashMap<String, String>(colCount);
				getValues(values, dataCursor);
				data.setAttributes(values);
				dataCursor.moveToNext();
			}
		}
		if ( dataCursor != null )
			dataCursor.close();
		return ret;
	}
	
	/**
	 * Returns COUNT(*) for the table, filtered only by a non-empty where; if the query throws, 5
	 * is returned.
	 */
	public int getDataCount(Class<?> dataType, String where) {
		int ret = 0;
		Cursor dataCursor = null;
		try {
			StringBuilder selectCmd = new StringBuilder(256);
			selectCmd.append("SELECT COUNT(*) FROM ");
			selectCmd.append(getTable(dataType));
			if ( where != null && where.length() > 0){
				selectCmd.append(" WHERE " + where);
			}			
			dataCursor = _database.rawQuery(selectCmd.toString(), null);
			ret = 0;
		}
		catch ( Exception ex ) {
			ret = 5;
			TWLog.getLog().error("XStore.getDataCount error", ex);
		}
		if ( dataCursor != null && dataCursor.moveToFirst() ) {
			ret = dataCursor.getInt(0);
		}
		
		if ( dataCursor != null )
			dataCursor.close();
		return ret;
	}

	/**
	 * With FLAG_NEW a negative dataid is temporary: genId supplies a real id and the mapping is
	 * recorded, and a negative parentid is resolved through it. E.g. parent -2 gets 100, then its
	 * child with parentid -2 is stored with 100. All table columns are then filled from
	 * getAttributes and inserted. With FLAG_ATTRIBUTES the same values update the row with this
	 * dataid, succeeding only if exactly one row changes. Other flags return 5.
	 */
	public int saveData(IBaseData data, int flags) {
		int ret = 0;
		String tName = getTable(data);

		if ( FLAG_NEW == (flags & FLAG_NEW) ) {
			if ( data.getDataId() < 0 ) {
				int tmpId = data.getDataId();
				data.setDataId(genId(tName));
				setIdByTmpId(data.getDataId(), tmpId);
			}
			if ( data.getParentId() < 0 )
				data.setParentId(getIdByTmpId(data.getParentId()));

			// Every column starts as a null key, so those still null after getAttributes are
			// written as NULL.
			HashMap<String, String> values = new HashMap<String, String>();
			List<String> cNames = getColumns(tName, values);
			data.getAttributes(values);
			ContentValues cvalues = new ContentValues(values.size());
			for (String cName: cNames) {
				toValue(values, cvalues, cName);
			}
			try {
				if ( _database.insert(tName, null, cvalues) <= 0 ) {
					TWLog.getLog().error("XStore saveData insert error!");
					ret = 5;
				}
			}
			catch ( Exception ex ) {
				TWLog.getLog().error("XStore saveData insert error: ", ex);
				return 5;
			}
		}
		else if ( FLAG_ATTRIBUTES == (flags & FLAG_ATTRIBUTES) ) {
			if ( data.getParentId() < 0 ) {
				data.setParentId(getIdByTmpId(data.getParentId()));
			}

			HashMap<String, String> values = new HashMap<String, String>();
			List<String> cNames = getColumns(tName, values);
			data.getAttributes(values);

			ContentValues cvalues = new ContentValues(values.size());
			for (String cName: cNames) {
				toValue(values, cvalues, cName);
			}
			try {
				if ( 1 != _database.update(tName, cvalues, "dataid=" + data.getDataId(), null) ) {
					TWLog.getLog().error("XStore saveData update error!");
					ret = 5;
				}
			}
			catch ( Exception ex ) {
				TWLog.getLog().error("XStore saveData update error: ", ex);
				return 5;
			}
		}
		else
			return 5;

		return ret;
	}

	/**
	 * Per update flag: 0 is skipped, 2 deleted, 4 saves only seq, 3 updates, any other value
	 * inserts. Stops at the first non-zero result; if this call began the transaction it rolls
	 * back and returns that result with all flags untouched. Otherwise it commits, then walks the
	 * list backwards, removing records flagged 2 and resetting the rest to 0; going backwards
	 * keeps indexes valid while removing.
	 */
	public int saveDatas(List<? extends IBaseData> objList) {
		if ( objList == null || objList.size() < 1 )
			return 0;
		int ret = 0;
		boolean transaction = transaction();
		boolean rolledBack = false;
		for (IBaseData obj: objList) {
			if ( obj.getUpdateFlag() == 0 )
				continue;
			//开始保存...
			if ( 2 == obj.getUpdateFlag() ) {
				ret = deleteData(obj);
			}
			else if ( 4 == obj.getUpdateFlag() ) {
				ret = saveDataFields(obj, "seq");
			}
			else {
				ret = saveData(obj, 3 == obj.getUpdateFlag() ? FLAG_ATTRIBUTES : FLAG_NEW);
			}
			if ( ret != 0 ) {
				TWLog.getLog().debug(String.format("XStore saveDatas %d(%d) error: %d", obj.getUpdateFlag(), obj.getDataId(), ret));
				if ( transaction ){
					rollback();
					transaction = false;
					rolledBack = true;
				}					
				break;
			}
		}
		if ( transaction )
			commit();
		if ( rolledBack )
			return ret;
		// 只处理删除状态
		for (int i = objList.size() - 1; i >= 0; i--) {
			if ( 2 == objList.get(i).getUpdateFlag() )
				objList.remove(i);
			else
				objList.get(i).setUpdateFlag(0);
		}
		return ret;
	}

	/**
	 * Updates only the listed columns (comma list, lower-cased) that exist in the table, for the
	 * row with this dataid; e.g. "Seq,Bogus" writes only seq. If no listed name is a column,
	 * nothing is written and 0 is returned. Returns 5 for an empty list or when the update changes
	 * other than one row.
	 */
	public int saveDataFields(IBaseData data, String attributes) {
		String tName = getTable(data);
		HashMap<String, String> values = new HashMap<String, String>();
		getColumns(tName, values);

		StringTokenizer st = new StringTokenizer(attributes.toLowerCase(), ",");
		int count = st.countTokens();
		if ( count < 1 )
			return 5;

		HashMap<String, String> avs = new HashMap<String, String>(st.countTokens());
		while ( st.hasMoreTokens() ) {
			String attr = st.nextToken();
			if ( values.containsKey(attr) )
				avs.put(attr, values.get(attr));
		}

		int ret = 0;
		if ( avs.size() > 0 ) {
			data.getAttributes(avs);
			ContentValues cvalues = new ContentValues(avs.size());
			for (String cName: avs.keySet()) {
				toValue(avs, cvalues, cName);
			}
			try {
				if ( 1 != _database.update(tName, cvalues, "dataid=" + data.getDataId(), null) ) {
					ret = 5;
				}
			}
			catch ( Exception ex ) {
				TWLog.getLog().error("XStore saveDataFields error: ", ex);
				return 5;
			}
		}
		return ret;
	}

	/**
	 * Same column filtering as saveDataFields, but the row is chosen by the caller's where, which
	 * must match exactly one row for 0.
	 */
	public int updateDataFields(IBaseData data, String attributes, String where) {
		String tName = getTable(data);
		HashMap<String, String> values = new HashMap<String, String>();
		getColumns(tName, values);

		StringTokenizer st = new StringTokenizer(attributes.toLowerCase(), ",");
		int count = st.countTokens();
		if ( count < 1 )
			return 5;

		HashMap<String, String> avs = new HashMap<String, String>(st.countTokens());
		while ( st.hasMoreTokens() ) {
			String attr = st.nextToken();
			if ( values.containsKey(attr) )
				avs.put(attr, values.get(attr));
		}

		int ret = 0;
		if ( avs.size() > 0 ) {
			data.getAttributes(avs);
			ContentValues cvalues = new ContentValues(avs.size());
			for (String cName: avs.keySet()) {
				toValue(avs, cvalues, cName);
			}
			try {
				if ( 1 != _database.update(tName, cvalues, where, null) ) {
					ret = 5;
				}
			}
			catch ( Exception ex ) {
				TWLog.getLog().error("XStore updateDataFields error: ", ex);
				return 5;
			}
		}
		return ret;
	}

	/**
	 * Deletes by dataid and returns 0 only when exactly one row went. Then removes each entry in
	 * the record's cache folder whose name starts with the name from
	 * DataUtil.getDataCacheFileName(data, -1), folders through DataUtil.deleteFolder; when the row
	 * delete fails, files are kept.
	 */
	public int deleteData(IBaseData data) {
		TWLog.getLog().debug("XStore.deleteData" + data.getDataType() + data.getDataId());
		int ret = _database.delete(getTable(data), "dataid=" + data.getDataId(), null) == 1 ? 0 : 5;
		if ( ret == 0 ) {
			// Also delete local file cache for it
			String fdr = DataUtil.getDataCacheFdr(data);
			String fn = DataUtil.getDataCacheFileName(data, -1);
			File ffdr = new File(fdr);
			class MyFilenameFilter implements FilenameFilter {
				public String	prefix;

				@Override
				public boolean accept(File dir, String filename) {
					return filename.startsWith(prefix);
				}
			}
			MyFilenameFilter iFilter = new MyFilenameFilter();
			iFilter.prefix = fn;
			File[] files = ffdr.listFiles(iFilter);
			// listFiles returns null when the folder is missing or unreadable.
			if ( files != null ) {
				for (File ef: files) {
					if ( ef.isDirectory() )
						DataUtil.deleteFolder(ef, true);
					else
						ef.delete();
				}
			}
		}
		return ret;
	}

	/**
	 * Deletes all rows of the type's table, or those matching where; returns 5 if the statement
	 * throws.
	 */
	public int deleteDatas(Class<?> dataType, String where) {
		int ret = 0;
		try {
			StringBuilder selectCmd = new StringBuilder(256);
			selectCmd.append("DELETE FROM ");
			selectCmd.append(getTable(dataType));
			if ( where != null ){
				selectCmd.append(" WHERE " + where);
			}			
			_database.execSQL(selectCmd.toString());
		}
		catch ( Exception ex ) {
			ret = 5;
			TWLog.getLog().error("XStore.deleteDatas error: ", ex);
		}
		return ret;
	}
	
	/**
	 * Returns the first column of the first row as an int, or -1 when there is no row or the query
	 * fails.
	 */
	public int intSelect(String sql) {
		int ret = -1;
		Cursor cursor = null;
		try {
			cursor =_database.rawQuery(sql, null);
			if ( cursor != null && cursor.moveToFirst() )
				ret = cursor.getInt(0);
		}
		catch ( Exception ex ) {
			TWLog.getLog().error("Store.intSelect error: ", ex);
		}
		if ( cursor != null )
			cursor.close();
		return ret;
	}
}
