/*
 * Two choices of storage backend for hidden profiles: SQLite or MySQL.
 */
package ru.torviria.valoorprofiles.database;

public enum DatabaseType {
    SQLITE,
    MYSQL
}
