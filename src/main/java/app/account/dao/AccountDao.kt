package app.account.dao

/**
 * 账号数据访问对象接口
 */
interface AccountDao
