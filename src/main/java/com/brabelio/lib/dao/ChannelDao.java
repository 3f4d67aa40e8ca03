/*
 * Stores channel entries in the app_channel table, each with a name, a parent, a sort position
 * orderId and a selected flag of 1 or 0. The list queries map rows to ChannelItem objects in
 * orderId order, split either by parent or by flag. selectChannels and deselectChannels number a
 * given list by position, set its flag and insert every entry. clearChannels empties the table and
 * restarts its id counter. Every method takes the database from the shared DatabaseManager.
 */
package com.brabelio.lib.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.brabelio.lib.bean.ChannelItem;
import com.brabelio.lib.util.DatabaseManager;
import com.brabelio.lib.util.Logger;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public class ChannelDao {

  private static String tableName = "app_channel";
  private static String logTag = "ChannelDao";

  /**
   * Counts all rows, whatever their flag or parent.
   */
  public static int countChannels(){
    SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
    String query = "SELECT COUNT(*) FROM " + tableName ;
    Cursor cursor = db.rawQuery(query, null);

    int count = 0;
    if (cursor.moveToFirst()) {
      count = cursor.getInt(0);
    }
    cursor.close();
    return count;
  }

  /**
   * Returns every child of the parent, selected or not, in orderId order.
   */
  public static List getChannelsByParent(int parentId) {
    List results = new ArrayList();
    String query = "select * from " + tableName + " where parentId=" + parentId + " order by orderId asc";
    Logger.error(logTag + query);
    SQLiteDatabase database = DatabaseManager.getInstance().getDatabase();
    Cursor cursor = database.rawQuery(query, null);
    while (cursor.moveToNext()) {
      ChannelItem channelItem = new ChannelItem();
      channelItem.setId(cursor.getInt(cursor.getColumnIndex("id")));
      channelItem.setName(cursor.getString(cursor.getColumnIndex("name")));
      channelItem.setOrderId(cursor.getInt(cursor.getColumnIndex("orderId")));
      channelItem.setSelected(cursor.getInt(cursor.getColumnIndex("selected")));
      channelItem.setParentId(cursor.getInt(cursor.getColumnIndex("parentId")));
      results.add(channelItem);
    }
    cursor.close();
    return results;
  }


  /**
   * Only rows flagged 1 are returned. getUnselectedChannels returns the rows flagged 0, so a row
   * holding any other value appears in neither list.
   */
  public static List getSelectedChannels() {
    List results = new ArrayList();
    String query = "select * from " + tableName + " where selected=1 order by orderId asc";
    Logger.error(logTag + query);
    SQLiteDatabase database = DatabaseManager.getInstance().getDatabase();
    Cursor cursor = database.rawQuery(query, null);
    while (cursor.moveToNext()) {
      ChannelItem channelItem = new ChannelItem();
      channelItem.setId(cursor.getInt(cursor.getColumnIndex("id")));
      channelItem.setName(cursor.getString(cursor.getColumnIndex("name")));
      channelItem.setOrderId(cursor.getInt(cursor.getColumnIndex("orderId")));
      channelItem.setSelected(cursor.getInt(cursor.getColumnIndex("selected")));
      channelItem.setParentId(cursor.getInt(cursor.getColumnIndex("parentId")));
      results.add(channelItem);
    }
    cursor.close();
    return results;
  }

  /**
   * The id is written only when positive, so a new item gets a database-assigned id. The resulting
   * row id is then stored back into the item.
   */
  private static int insertChannel(ChannelItem channelItem){
    SQLiteDatabase database = DatabaseManager.getInstance().getDatabase();
    ContentValues values = new ContentValues();
    if(channelItem.getId()>0){
      values.put("id", channelItem.getId());
    }
    values.put("name", channelItem.getName());
    values.put("orderId", channelItem.getOrderId());
    values.put("selected", channelItem.getSelected());
    values.put("parentId", channelItem.getParentId());

    // Inserting Row
    long rowId = database.insert(tableName, null, values);
    channelItem.setId((int) rowId);
    return (int) rowId;
  }

  public static List getUnselectedChannels() {
    List results = new ArrayList();
    String query = "select * from " + tableName + " where selected=0 order by orderId asc";
    Logger.error(logTag + query);
    SQLiteDatabase database = DatabaseManager.getInstance().getDatabase();
    Cursor cursor = database.rawQuery(query, null);
    while (cursor.moveToNext()) {
      ChannelItem channelItem = new ChannelItem();
      channelItem.setId(cursor.getInt(cursor.getColumnIndex("id")));
      channelItem.setName(cursor.getString(cursor.getColumnIndex("name")));
      channelItem.setOrderId(cursor.getInt(cursor.getColumnIndex("orderId")));
      channelItem.setSelected(cursor.getInt(cursor.getColumnIndex("selected")));
      channelItem.setParentId(cursor.getInt(cursor.getColumnIndex("parentId")));
      results.add(channelItem);
    }
    cursor.close();
    return results;
  }

  /**
   * The flag is stored as the given string. The other columns are rewritten from the item, and the
   * row is matched by the item's id.
   */
  public static void updateSelected(ChannelItem channelItem,String selected) {
    SQLiteDatabase database = DatabaseManager.getInstance().getDatabase();
    ContentValues values = new ContentValues();
    values.put("selected", selected);
    values.put("id", channelItem.getId());
    values.put("name", channelItem.getName());
    values.put("orderId", channelItem.getOrderId());
    values.put("parentId", channelItem.getParentId());

    // Updating Row
    database.update(tableName, values, " id = ?",new String[] { String.valueOf(channelItem.getId()) });

  }

  /**
   * After every row is deleted, the sqlite_sequence reset makes new auto ids start at 1 again.
   */
  public static void clearChannels() {
    String sql = "DELETE FROM " + tableName + ";";
    SQLiteDatabase database = DatabaseManager.getInstance().getDatabase();
    database.execSQL(sql);
    resetSequence();
  }

  private static void resetSequence() {
    String sql = "update sqlite_sequence set seq=0 where name='" + tableName + "'";
    SQLiteDatabase database = DatabaseManager.getInstance().getDatabase();
    database.execSQL(sql);

  }

  /**
   * Before insertion, each item's orderId becomes its list position and its flag becomes 1, so the
   * list order is the stored order. Example: [A, B, C] stores A at 0, B at 1 and C at 2. The
   * passed items are modified in place.
   */
  public static void selectChannels(List selectChannels) {
    for (int i = 0; i < selectChannels.size(); i++) {
      ChannelItem channelItem = (ChannelItem) selectChannels.get(i);
      channelItem.setOrderId(i);
      channelItem.setSelected(1);
      Logger.error(" --> " + channelItem.getName() + " --> " + i);
      insertChannel(channelItem);
    }

  }

  /**
   * Numbers the list the same way as selectChannels, with the flag set to 0. Positions restart at
   * 0 for this list, so they order channels only among those with the same flag.
   */
  public static void deselectChannels(List deselectedChannels) {
    for (int i = 0; i < deselectedChannels.size(); i++) {
      ChannelItem channelItem = (ChannelItem) deselectedChannels.get(i);
      channelItem.setOrderId(i);
      channelItem.setSelected(0);
      Logger.error(" --> " + channelItem.getName() + " --> " + i);
      insertChannel(channelItem);
    }

  }

  /**
   * Inserts the items as they are, keeping their own orderId and flag.
   */
  public static void updateChannels(List keepChannels) {
    for (int i = 0; i < keepChannels.size(); i++) {
      ChannelItem channelItem = (ChannelItem) keepChannels.get(i);
      insertChannel(channelItem);
    }
  }
}
