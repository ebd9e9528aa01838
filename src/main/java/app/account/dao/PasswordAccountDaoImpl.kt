/*
 * Keeps saved login accounts in one SQLite table and maps rows to AccountEntity objects and back.
 * Reads return all rows, most recent login first. Writes go through writableDatabase: update
 * matches by rowId and delete matches by username.
 */
package app.account.dao

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.account.entity.AccountEntity

/**
 * 本地账号数据库（SQLite），表字段即 AccountEntity 的字段
 */
class PasswordAccountDaoImpl(val context: Context) :
    SQLiteOpenHelper(context, "xqhy_account.db", null, 1), AccountDao {

    override fun onCreate(db: SQLiteDatabase) {
        // rowId is assigned by SQLite. The UNIQUE username makes a second insert of the same name
        // fail; SQLiteDatabase.insert reports that by returning -1 instead of throwing.
        db.execSQL("CREATE TABLE account (rowId INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT UNIQUE, password TEXT, lastLoginTime INTEGER)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /** 全部账号，最近登录的在前 */
    fun allAccounts(): List<AccountEntity> {
        val list = ArrayList<AccountEntity>()
        // Null columns select every column in table order, so cursor indexes 0 to 3 match the
        // order of the CREATE TABLE statement; use closes the cursor even if reading throws.
        readableDatabase.query("account", null, null, null, null, null, "lastLoginTime DESC").use {
            while (it.moveToNext()) {
                list.add(AccountEntity().apply {
                    rowId = it.getInt(0)
                    username = it.getString(1)
                    password = it.getString(2)
                    lastLoginTime = it.getLong(3)
                })
            }
        }
        return list
    }

    fun insertAccount(entity: AccountEntity) {
        writableDatabase.insert("account", null, values(entity))
    }

    fun updateAccount(entity: AccountEntity) {
        writableDatabase.update("account", values(entity), "rowId = ?", arrayOf(entity.rowId.toString()))
    }

    /**
     * Matches by username, so it works even when entity.rowId was never read from the table; the
     * UNIQUE constraint keeps it to at most one row.
     */
    fun deleteAccount(entity: AccountEntity) {
        writableDatabase.delete("account", "username = ?", arrayOf(entity.username))
    }

    /**
     * rowId is left out, so SQLite assigns it on insert and update never changes it.
     */
    private fun values(entity: AccountEntity) = ContentValues().apply {
        put("username", entity.username)
        put("password", entity.password)
        put("lastLoginTime", entity.lastLoginTime)
    }
}
