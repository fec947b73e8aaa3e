package database;

import sqlite.WrappedDatabase;

/** One schema migration step run on the open database. */
public interface MigrationStep {
    void migrate(WrappedDatabase db);
}
