/*
 * Keeps three local lists in one SQLite database opened through DBHelper: the cart, browsing
 * footprints and search history. Each table has an autoincrement _id, and every read orders by it,
 * so insertion order stands in for time. The cart is read oldest first; footprints and searches
 * are read newest first. Writes that replace rows run in one transaction, so a failure leaves the
 * old rows in place. Rows map to DataShop, FootInfo and ProductSearch by column position in each
 * query.
 */
package com.jalrero.hh.util.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalrero.hh.http.URLManage;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据库：未登录时的购物车、足迹、搜索历史
 */
public class DBServer {

    /**
     * Table names, also used by DBHelper's CREATE and DROP statements.
     */
    private static final String TABLE_SHOP_CART = "shop_cart";
    private static final String TABLE_FOOT_INFO = "foot_info";
    private static final String TABLE_PRODUCT_SEARCH = "product_search";

    /**
     * SQLiteOpenHelper opens, creates or upgrades the database on the first get...Database call,
     * not in this constructor.
     */
    private DBHelper mDBHelper;

    public DBServer(Context context) {
        mDBHelper = new DBHelper(context);
    }

    //********************************** 购物车 **********************************//

    /**
     * 用 dataShops 替换本地购物车（保持数组中的顺序）
     */
    public void updateDataShopCart(DataShop[] dataShops) {
        // The delete and the inserts share one transaction. Without setTransactionSuccessful,
        // endTransaction rolls back, so an exception leaves the old cart.
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(TABLE_SHOP_CART, null, null);
            // A null array just empties the cart.
            if (dataShops != null) {
                for (DataShop dataShop : dataShops) {
                    ContentValues values = new ContentValues();
                    values.put("shopinfid", dataShop.getShopInfId());
                    values.put("skuid", dataShop.getSkuId());
                    values.put("number", dataShop.getNumber());
                    values.put("checkstate", dataShop.getCheckState());
                    // New autoincrement ids follow the array order, which the _id ASC order in
                    // getDataShopCart brings back.
                    db.insert(TABLE_SHOP_CART, null, values);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 本地购物车的商品，按加入顺序；购物车为空时返回 null
     */
    public DataShop[] getDataShopCart() {
        SQLiteDatabase db = mDBHelper.getReadableDatabase();
        List<DataShop> list = new ArrayList<>();
        // Columns are read by index in this projection's order: 0 shopinfid, 1 skuid, 2 number, 3
        // checkstate.
        Cursor cursor = db.query(TABLE_SHOP_CART, new String[]{"shopinfid", "skuid", "number", "checkstate"},
                null, null, null, null, "_id ASC");
        try {
            while (cursor.moveToNext()) {
                list.add(new DataShop(cursor.getString(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3)));
            }
        } finally {
            cursor.close();
        }
        // An empty cart gives null, not an empty array.
        if (list.isEmpty()) {
            return null;
        }
        return list.toArray(new DataShop[list.size()]);
    }

    /**
     * 清空本地购物车
     */
    public void emptyDataShopCart() {
        // Same result as updateDataShopCart(null), as a single statement.
        mDBHelper.getWritableDatabase().delete(TABLE_SHOP_CART, null, null);
    }

    //********************************** 足迹 **********************************//

    /**
     * 记录一条足迹；同一商品只保留最近的一条
     */
    public void addFootInfo(FootInfo footInfo) {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Deleting the old row first gives the product a new, higher _id, so findAllFootInfo
            // lists it first. Example: view A, then B, then A again; the stored rows become B, A
            // and are read back as A, B.
            db.delete(TABLE_FOOT_INFO, "footinfoid = ?", new String[]{footInfo.getFootinfoid()});
            ContentValues values = new ContentValues();
            values.put("footinfoid", footInfo.getFootinfoid());
            values.put("footinfoname", footInfo.getFootinfoname());
            values.put("footinfoimage", footInfo.getFootinfoimage());
            values.put("footinfoprice", footInfo.getFootinfoprice());
            values.put("footinfoshopname", footInfo.getFootinfoshopname());
            values.put("footinfooldprice", footInfo.getFootinfooldprice());
            values.put("footseelingpoint", footInfo.getFootSeelingPoint());
            db.insert(TABLE_FOOT_INFO, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 全部足迹，最近浏览的在前
     */
    public List<FootInfo> findAllFootInfo() {
        SQLiteDatabase db = mDBHelper.getReadableDatabase();
        List<FootInfo> list = new ArrayList<>();
        // Indexes 0 to 6 below follow this projection's order.
        Cursor cursor = db.query(TABLE_FOOT_INFO, new String[]{"footinfoid", "footinfoname", "footinfoimage",
                        "footinfoprice", "footinfoshopname", "footinfooldprice", "footseelingpoint"},
                null, null, null, null, "_id DESC");
        try {
            while (cursor.moveToNext()) {
                FootInfo footInfo = new FootInfo();
                footInfo.setFootinfoid(cursor.getString(0));
                footInfo.setFootinfoname(cursor.getString(1));
                footInfo.setFootinfoimage(cursor.getString(2));
                footInfo.setFootinfoprice(cursor.getString(3));
                footInfo.setFootinfoshopname(cursor.getString(4));
                footInfo.setFootinfooldprice(cursor.getString(5));
                footInfo.setFootSeelingPoint(cursor.getString(6));
                list.add(footInfo);
            }
        } finally {
            cursor.close();
        }
        // An empty table gives an empty list, not null.
        return list;
    }

    /**
     * 删除某个商品的足迹
     */
    public void delFootInfoById(String footinfoid) {
        mDBHelper.getWritableDatabase().delete(TABLE_FOOT_INFO, "footinfoid = ?", new String[]{footinfoid});
    }

    //********************************** 搜索历史 **********************************//

    /**
     * 记录一条搜索历史
     */
    public void addProduct(ProductSearch productSearch) {
        // There is no duplicate check: the same name searched twice is stored twice, and
        // findAllProduct returns both rows.
        ContentValues values = new ContentValues();
        values.put("productname", productSearch.getProductname());
        mDBHelper.getWritableDatabase().insert(TABLE_PRODUCT_SEARCH, null, values);
    }

    /**
     * 全部搜索历史，最近的在前
     */
    public List<ProductSearch> findAllProduct() {
        SQLiteDatabase db = mDBHelper.getReadableDatabase();
        List<ProductSearch> list = new ArrayList<>();
        // Newest first, by _id.
        Cursor cursor = db.query(TABLE_PRODUCT_SEARCH, new String[]{"productname"}, null, null, null, null, "_id DESC");
        try {
            while (cursor.moveToNext()) {
                ProductSearch productSearch = new ProductSearch();
                productSearch.setProductname(cursor.getString(0));
                list.add(productSearch);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * 清空搜索历史
     */
    public void delProduct() {
        mDBHelper.getWritableDatabase().delete(TABLE_PRODUCT_SEARCH, null, null);
    }

    /**
     * Database name and version come from URLManage; a higher DB_VERSION makes the next open call
     * onUpgrade.
     */
    private static class DBHelper extends SQLiteOpenHelper {

        DBHelper(Context context) {
            super(context, URLManage.DATABASE_NAME, null, URLManage.DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file is first created.
            db.execSQL("CREATE TABLE " + TABLE_SHOP_CART + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " shopinfid TEXT, skuid TEXT, number INTEGER, checkstate INTEGER)");
            db.execSQL("CREATE TABLE " + TABLE_FOOT_INFO + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " footinfoid TEXT, footinfoname TEXT, footinfoimage TEXT, footinfoprice TEXT,"
                    + " footinfoshopname TEXT, footinfooldprice TEXT, footseelingpoint TEXT)");
            db.execSQL("CREATE TABLE " + TABLE_PRODUCT_SEARCH + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " productname TEXT)");
        }

        /**
         * 升级时重建全部表，本地数据丢弃
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // IF EXISTS lets this run whichever of the tables the old version had.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHOP_CART);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_FOOT_INFO);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_PRODUCT_SEARCH);
            onCreate(db);
        }
    }
}
