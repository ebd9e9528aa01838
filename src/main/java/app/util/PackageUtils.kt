/*
 * Reports whether a package is installed, through one shared PackageChecker that uses the context
 * from LoginManager.
 */
package app.util

import android.content.pm.PackageManager

/**
 * 判断指定应用是否安装
 */
object PackageUtils {
    val checker = PackageChecker()

    class PackageChecker {
        fun isPackageInstalled(packagename: String): Boolean {
            val context = LoginManager.getContext()
            val packageManager = context.packageManager

            return try {
                // GET_UNINSTALLED_PACKAGES also matches apps that were uninstalled with their data
                // kept, so those count as installed.
                context.packageManager
                    .getApplicationInfo(packagename, PackageManager.GET_UNINSTALLED_PACKAGES)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                // Fallback lookup: the package counts only if it declares at least one activity,
                // and a second not-found result means false.
                try {
                    val infos = packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES)
                        ?: return false
                    val activities = infos.activities
                    if (activities.size == 0) {
                        return false
                    }
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
            }
        }
    }
}
