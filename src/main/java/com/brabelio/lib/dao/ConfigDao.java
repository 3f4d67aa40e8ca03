/*
 * Keeps name/value settings from the app_config table in a static in-memory list, loaded on the
 * first lookup and reloaded after each successful write. getConfigValue searches that list by
 * name. saveConfig writes by id when the Config has one, otherwise updates the value of an
 * existing name, and otherwise inserts a row. deleteConfig drops the list instead, so the next
 * lookup reads the table again.
 */
package com.brabelio.lib.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.util.Log;

import com.brabelio.lib.bean.Config;
import com.brabelio.lib.util.DatabaseManager;
import com.brabelio.lib.util.Logger;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public class ConfigDao {

  private static String tableName = "app_config";

  /**
   * Null until the first lookup; lookups read settings from this list, not from the table.
   */
  private static List cache;
  private static String logTag = "ConfigDao";

  private static ConfigDao instance;

  private static ConfigDao getInstance() {
    if (instance == null) {
      instance = new ConfigDao();
    }
    return instance;
  }

  /**
   * Loads the cache if needed, then returns the value of the first entry whose name equals the
   * argument, or null when none matches. A stored null value also yields null.
   */
  public static String getConfigValue(String configName) {
    if(cache==null){
      ConfigDao.getInstance();
        cache = ConfigDao.loadConfigs();
    }
    for (Iterator iterator = cache.iterator(); iterator.hasNext();) {
      Config config = (Config) iterator.next();
      if (config != null && config.getConfig_name() != null
          && config.getConfig_name().equals(configName))
        return config.getConfig_value();
    }
    return null;
  }

  /**
   * Falls back only when getConfigValue gives null, meaning either no matching name or a null
   * stored value.
   */
  public static String getConfigValueOrDefault(String configName,String defaultValue) {
    String value = getConfigValue(configName);
    return value!=null?value:defaultValue;
  }


  public static void deleteConfig(String configName) {
    String sql = "DELETE FROM " + tableName + " where config_name=?;";
    SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
    db.execSQL(sql, new Object[]{ String.valueOf(configName) });
    // 置空缓存，下次读取时重新加载
    cache = null;
  }

  /**
   * Reads every row into a new list. On an SQLException, whatever rows were read before it are
   * returned, possibly none.
   */
  private static List loadConfigs() {
    List results = new LinkedList();
    try {
      Cursor cursor = DatabaseManager.getInstance().getDatabase()
          .rawQuery("select * from " + tableName + " ", null);
      while (cursor.moveToNext()) {
        Config config = new Config();
        config.setId(cursor.getInt(cursor.getColumnIndex("config_id")));
        config.setConfig_name(cursor.getString(cursor.getColumnIndex("config_name")));
        config.setConfig_value(cursor.getString(cursor.getColumnIndex("config_value")));
        config.setConfig_default_value(cursor.getString(cursor.getColumnIndex("config_default_value")));
        config.setConfig_type(cursor.getInt(cursor.getColumnIndex("config_type")));
        results.add(config);
      }
      cursor.close();
    } catch (SQLException e) {
      Log.e(logTag, "getCount method fail");
      e.printStackTrace();
    }
    return results;
  }

  public static void saveConfigs(List configs) {
    for (Iterator it = configs.iterator(); it.hasNext();) {
      Config config = (Config) it.next();

      Logger.error("更新参数:"+config.getConfig_name()+" / "+config.getConfig_value());

      ConfigDao.saveConfig(config);
    }
  }

  /**
   * Returns the id on the id path, the changed row count on the name path and the new row id on
   * insert, so a result of 0 from an update means no row matched.
   */
  public static int saveConfig(Config config) {
    if(config.getId()!=0){
      return updateConfigById(config);
    }else {
//判断是否已经有配置
      String query = "select * from " + tableName + " where config_name=?";
      SQLiteDatabase database = DatabaseManager.getInstance().getDatabase();
      Cursor cursor = database.rawQuery(query, new String[]{ String.valueOf(config.getConfig_name()) });
      int count = cursor.getCount();
      cursor.close();
      // When a Config without an id names an existing setting, only the value changes and the
      // stored type is kept.
      if (count > 0) {
        return updateConfigValueByName(config.getConfig_name(), config.getConfig_value());
      } else {
        return insertConfig(config);
      }
    }
  }

  private static int updateConfigValueByName(String configName,String configValue){

    int changedRows=0;

    Logger.error("updateConfigByName"+configName+"  |  "+configValue);

    SQLiteDatabase database = DatabaseManager.getInstance().getDatabase();
    ContentValues values = new ContentValues();
    values.put("config_value", configValue);

    // Updating Row
    String[] whereArgs = new String[]{ configName };
    int rows = database.update(tableName, values, "config_name=?", whereArgs);
    // The cache is reloaded only when a row changed, so it stays in step with the table.
    if(rows!=0){
      changedRows=rows;
        cache = ConfigDao.loadConfigs();
    }

    return changedRows;
  }

  private static int updateConfigById(Config config){

    int configId=0;

    SQLiteDatabase database = DatabaseManager.getInstance().getDatabase();
    ContentValues values = new ContentValues();
    values.put("config_name", config.getConfig_name());
    values.put("config_value", config.getConfig_value());

    // Updating Row
    String[] whereArgs = new String[]{ String.valueOf(config.getId()) };
    int rows = database.update(tableName, values, "config_id=?", whereArgs);
    if(rows!=0){
      configId=config.getId();
      cache = ConfigDao.loadConfigs();
    }

    return configId;
  }

  /**
   * Writes the name, value and type, stores the new row id back into the Config, and rebuilds the
   * cache.
   */
  private static int insertConfig(Config config){
    Logger.error("updateConfigByName"+config.getConfig_name()+"  |  "+config.getConfig_value());

    SQLiteDatabase database = DatabaseManager.getInstance().getDatabase();
    ContentValues values = new ContentValues();
    values.put("config_name", config.getConfig_name());
    values.put("config_value", config.getConfig_value());
    values.put("config_type", config.getConfig_type());

    // Inserting Row
    long rowId = database.insert(tableName, null, values);
    config.setId((int) rowId);
      cache = ConfigDao.loadConfigs();
    return (int) rowId;

  }

  /**
   * Builds a Config with id 0, so saving goes by name: it updates the existing value or inserts a
   * new row.
   */
  public static int setConfigValue(String configName,String configValue){
    Config config=new Config();
    config.setConfig_name(configName);
    config.setConfig_value(configValue);
    return saveConfig(config);
  }


}
