package cn.com.zennotor.client.core.model;

/**
 * Marks the tables that "clear cache" empties (ORMDatabaseHelper.clearSystemCache).
 */
public interface StoreClearable {
}
