/*
 * Holds the game's integration values as process-wide mutable fields, all empty at first;
 * @JvmField makes them plain static fields for Java callers.
 */
package app.network

/**
 * 游戏接入参数，由游戏在初始化前设置
 */
object GameParams {
    @JvmField var appId: String = ""
    @JvmField var gameId: String = ""
    @JvmField var promoteId: String = ""
    @JvmField var signKey: String = ""
    @JvmField var customAgreement: String = ""

    /** 用户服务器地址，如 http://127.0.0.1:8088 */
    @JvmField var serverUrl: String = ""
}
