/*
 * Keeps LoginRequest's LoginBean reply parsing and overrides only the endpoint path.
 */
package app.user.request

class PhoneLoginRequest : LoginRequest() {
    override fun getPath(): String {
        return "/api/user/phoneLogin"
    }
}
