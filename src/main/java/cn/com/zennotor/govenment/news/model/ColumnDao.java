/*
 * Reads and writes the stored news columns. It can load all stored columns, merge a list sent by
 * the server into them, replace columns one by one by sortid, or parse a default list from the
 * columns.json asset. mergeColumns works on a copy of the stored list and writes to the table only
 * when the merged result differs.
 */
package cn.com.zennotor.govenment.news.model;

import android.content.Context;

import cn.com.zennotor.client.core.db.RbDao;
import cn.com.zennotor.client.core.util.AssetReader;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ColumnDao extends RbDao<ColumnBean> {

    /**
     * One Gson instance per DAO, used only by getColumnsFromAssets.
     */
    private Gson gson = new Gson();

    public ColumnDao(Context context) {
        super(context);
    }

    public List<ColumnBean> getColumnsFromDb() {
        return queryAll(true);
    }

    /**
     * 合并服务器下发的频道内容和本地数据库的频道内容
     *
     * @param newColumns 服务端下发的频道内容
     */
    public void mergeColumns(List<ColumnBean> newColumns) {
        //get all sortid in two columns
        List<String> idsFromNewColumns = new ArrayList<>();
        List<String> idsFromLocalColumns = new ArrayList<>();
        List<ColumnBean> finalColumns = new ArrayList<>();
        // localColumns stays unchanged so that it can serve as the original for the deletion pass,
        // the comparison and the final delete, while finalColumns is edited.
        List<ColumnBean> localColumns = queryAll(true);
        int newColumnSize = newColumns.size();
        int localColumnSize = localColumns.size();

        finalColumns.addAll(localColumns);

        //更新"强制更新"状态的频道
        for (int i = 0; i < newColumnSize; i++) {

            ColumnBean newColumn = newColumns.get(i);
            idsFromNewColumns.add(newColumn.getSortid());

            // Only forced columns replace their stored version; an existing column that is not
            // forced keeps its local data and position.
            if ("1".equals(newColumn.getForceUpdate())) {//服务器下发的频道中状态为强制更新时

                // Looks in finalColumns, so a column moved by an earlier forced update is still
                // found.
                ColumnBean localColumn = getColumnBeanBySortId(finalColumns, newColumn.getSortid());

                if (null != localColumn) {

                    int before = finalColumns.indexOf(localColumn);

                    // For local [A,B,C] with B forced at index 1, B is swapped in place for the
                    // new B.
                    if (i == before) {//如果获取到更新后的频道 跟原位置一致则直接替换

                        finalColumns.set(before, newColumn);
                    } else {
                        //移除原位置上的旧频道
                        finalColumns.remove(localColumn);
                        if (i < localColumnSize) {//位置在本地频道范围内时插入到对应位置

                            // The old column is removed before the new one is inserted, so it
                            // lands at i from either side. For local [A,B,C] with A forced at
                            // index 2, this gives [B,C] and then [B,C,A'].
                            finalColumns.add(i, newColumn);
                        } else {

                            // For a forced column whose new index is beyond the old local size, it
                            // is appended at the end instead.
                            finalColumns.add(newColumn);
                        }
                    }
                }
            }
        }

        //删除服务端已不再下发的本地频道
        for (int i = 0; i < localColumnSize; i++) {
            ColumnBean localColumn = localColumns.get(i);
            String localSortId = localColumn.getSortid();
            idsFromLocalColumns.add(localSortId);

            // Removes local columns whose sortid the server no longer sends. A column already
            // replaced by a forced update is no longer in the list, so its removal does nothing.
            if (idsFromNewColumns.indexOf(localSortId) == -1) {
                finalColumns.remove(localColumn);
            }
        }

        //判断新频道中存在 本地频道没有的ID号 新增频道
        for (int i = 0; i < newColumnSize; i++) {
            // Ids new to the local set are inserted at their server index. For local [A,B] and new
            // [A,C,B], C goes in at 1, giving [A,C,B].
            if (idsFromLocalColumns.indexOf(idsFromNewColumns.get(i)) == -1) {
                ColumnBean newColumn = newColumns.get(i);
                insertColumn(finalColumns, i, localColumnSize, newColumn);
            }
        }

        //写入合并后频道集合
        if (!finalColumns.equals(localColumns)) {
            delete(localColumns);
            create(finalColumns);
        }
    }

    /**
     * Returns the first column with a matching sortid, or null. sortId must not be null.
     */
    private ColumnBean getColumnBeanBySortId(List<ColumnBean> columns, String sortId) {
        for (ColumnBean columnBean : columns) {
            if (sortId.equals(columnBean.getSortid())) {
                return columnBean;
            }
        }

        return null;
    }

    /**
     * 设置频道结合内容
     *
     * @param finalColumns   最终频道集合
     * @param i              "当前满足条件的频道"于下发频道集合中的位置
     * @param localColumnSize 本地频道集合大小
     * @param newColumn      服务端下发的"当前满足条件的"频道
     */
    private void insertColumn(List<ColumnBean> finalColumns, int i, int localColumnSize, ColumnBean newColumn) {
        // Inserts at the server index when that index falls within the old local size, or appends
        // otherwise.
        if (localColumnSize > i) {
            finalColumns.add(i, newColumn);
        } else {
            finalColumns.add(newColumn);
        }
    }

    /**
     * sortid 唯一标识符 如果数据库有相同sortid的数据则先删除再保存
     */
    public void updateColumns(List<ColumnBean> columns) {
        // Each column in turn replaces the stored row with the same sortid, so a repeated sortid
        // in the input keeps the last one.
        for (ColumnBean column : columns) {
            ColumnBean bean = querySingle("sortid", column.getSortid());
            delete(bean);
            save(column);
        }
    }

    /**
     * get columns from assets folder
     */
    public List<ColumnBean> getColumnsFromAssets() {
        // The TypeToken keeps the element type, so Gson builds ColumnBean objects rather than
        // maps.
        String json = AssetReader.readText("columns.json");
        Type type = new TypeToken<List<ColumnBean>>() {
        }.getType();
        return gson.fromJson(json, type);

    }
}
