/*
 * Opens the viewer.db SQLite database through ORMLite, taking table configs from a raw resource.
 * onCreate and onUpgrade are empty, so no table is made when the database is created or when its
 * version changes. Tables come only from upgrade, which UpgradeHelper calls; it reads the same
 * resource and creates each configured table that is missing.
 */
package com.talbetec.kundenfibel.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.talbetec.kundenfibel.R;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.DatabaseTableConfigLoader;
import com.j256.ormlite.table.TableUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.SQLException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's database. Its tables are those in R.raw.ormlite_config, the file
 * ViewerDatabaseConfigUtil writes; DAOs come from getDao.
 */
@Singleton
public class PersistenceManager extends OrmLiteSqliteOpenHelper {

	private static final String DATABASE_NAME = "viewer.db";
	/**
	 * Raising this version would run onUpgrade, which is empty and so changes no schema.
	 */
	private static final int DATABASE_VERSION = 1;

	private final Context _context;

	@Inject
	public PersistenceManager(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION, R.raw.ormlite_config);
		_context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
	}

	/**
	 * Creates the table of every class in the table config that has none yet.
	 */
	public void upgrade() throws SQLException, IOException {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				_context.getResources().openRawResource(R.raw.ormlite_config)), 4096)) {
			// createTableIfNotExists leaves existing tables untouched, so upgrade can run more
			// than once. It also adds no columns to a table that already exists.
			for (DatabaseTableConfig<?> config : DatabaseTableConfigLoader.loadDatabaseConfigFromReader(reader)) {
				TableUtils.createTableIfNotExists(getConnectionSource(), config);
			}
		}
	}
}
