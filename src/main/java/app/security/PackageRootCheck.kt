/*
 * Implements SecurityCheck.detect by looking for root-management apps through the package manager
 * in two passes and writing what it finds into AppServices.detections. The first pass looks up
 * each name in ROOT_PACKAGES exactly and returns true if any is installed. Only when none is
 * installed does the second pass scan every installed package for "supersu" or "superuser" in its
 * lowercased package name or label. An exception anywhere in the second pass makes the result
 * false.
 */
package app.security

import android.content.Context
import android.content.pm.PackageManager
import com.base.BaseApplication

class PackageRootCheck(context: BaseApplication) : SecurityCheck {

    val context: Context = context

    override fun detect(): Boolean {
        val packages = mutableListOf<String>()
        for (pkg in ROOT_PACKAGES) {
            try {
                // Throws NameNotFoundException when the package is not installed; only that
                // exception is caught, so any other exception propagates out of detect.
                context.packageManager.getPackageInfo(pkg, 0)
                packages.add(pkg)
            } catch (_: PackageManager.NameNotFoundException) {
            }
        }
        // Written before either return; when nothing is found, it is set to the join of an empty
        // list.
        AppServices.detections["rootPackages"] = packages.joinToString()
        // Root paketlerinden biri kuruluysa tespit kabul edilir
        if (packages.isNotEmpty()) return true
        // SuperSU ve benzeri erişim yazılımlarını da kara listeye al
        try {
            val packageList = context.packageManager.getInstalledPackages(0)
            if (packageList.isNotEmpty()) {
                for (packageInfo in packageList) {
                    val packageName = packageInfo.packageName.lowercase()
                    // If the label lookup fails, the label becomes empty, so only the package name
                    // is tested.
                    val appName = try {
                        val appInfo =
                            context.packageManager.getApplicationInfo(packageInfo.packageName, 0)
                        context.packageManager.getApplicationLabel(appInfo).toString().lowercase()
                    } catch (_: Exception) {
                        ""
                    }
                    if (packageName.contains("supersu") || packageName.contains("superuser") || appName.contains(
                            "superuser"
                        ) || appName.contains("supersu")
                    ) {
                        AppServices.detections["superuserApp"] = packageName
                        return true
                    }
                    // Overwritten with "none" for each package that does not match, so a full scan
                    // with no hit leaves "none"; if the list is empty, the key is never written.
                    AppServices.detections["superuserApp"] = "none"
                }
            }
            return false
        } catch (_: Exception) {
            return false
        }
    }

    companion object {
        // Bilinen root yönetim paketleri
        @JvmField
        val ROOT_PACKAGES = listOf(
            "com.noshufou.android.su", "com.noshufou.android.su.elite", "eu.chainfire.supersu",
            "com.koushikdutta.superuser", "com.thirdparty.superuser", "com.yellowes.su",
            "com.topjohnwu.magisk", "com.kingroot.kinguser", "com.kingo.root",
            "com.smedialink.oneclickroot", "com.zhiqupk.root.global", "com.alephzain.framaroot"
        )
    }
}
