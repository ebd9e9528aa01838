/*
 * Fragment that requests one group of permissions and reports the answer to a callback held in the
 * static callbacks map under the request code. Its arguments supply the list "permission_group",
 * the int "request_code" and the flag "request_constant". When install-package or overlay access
 * is requested and missing, onActivityCreated opens the matching settings screen and
 * onActivityResult issues the runtime request afterwards; otherwise the request is issued at once.
 * onRequestPermissionsResult sorts the results into granted and denied, calls the callback, drops
 * it from the map and removes the fragment.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseArray;

import com.xqhy.gamesdk.callback.OnPermission;

import java.util.ArrayList;
import java.util.List;

public class PermissionFragment extends Fragment {

    public String tag = "PermissionFragment";

    //Activity里权限请求结果回调的map
    public final static SparseArray<OnPermission> callbacks = new SparseArray<>();

    //安装应用、浮窗权限是否请求过
    public boolean requested;

    /**
     * 是否拒绝过某些权限，且不再提醒
     * 判定方法：是否有不对话框，如果没有对话框则是 "不再提醒" 的状态
     *
     * @param activity              当前Activity
     * @param permissionList        请求拒绝的权限组
     * @return                      是否是拒绝并且不在提醒的权限
     */
    public final boolean isPermissionPermanentlyDenied(Activity activity, List<String> permissionList) {
        //版本小于6.0
        if (!isAboveMarshmallow()) {
            return false;
        }
        // Install-package and overlay access are skipped because they are special permissions, for
        // which a rationale check does not apply; the first other permission that is denied
        // without a rationale makes the result true.
        for (String permission : permissionList) {
            //特殊权限判断
            if (permission.equals(Manifest.permission.REQUEST_INSTALL_PACKAGES)||permission.equals(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                continue;
            }
            if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED
                    && !activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 发起权限请求
     */
    public void requestPermissionsNow() {
        //版本大于6.0
        if (isAboveMarshmallow()) {
            // Runs only on API 23 or later; below that no request is made from here.
            ArrayList<String> permissionGroup = getArguments().getStringArrayList("permission_group");
            requestPermissions(permissionGroup.toArray(new String[permissionGroup.size()-1]),getArguments().getInt("request_code"));
        }
    }

    /**
     * 在onActivityCreated中判断权限和发起请求
     *
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no permission list, setup stops: nothing is requested, and both the callback and
        // the fragment stay in place.
        List<String> permissionGroup = getArguments().getStringArrayList("permission_group");
        if (permissionGroup == null) {
            return;
        }
        // 特殊权限未授予时先跳转设置页面
        if ((permissionGroup.contains(Manifest.permission.REQUEST_INSTALL_PACKAGES) && !hasInstallPermission(getActivity()))
                || (permissionGroup.contains(Manifest.permission.SYSTEM_ALERT_WINDOW) &&!hasOverlayPermission(getActivity()))) {

            //跳转安装应用权限设置页面
            if (permissionGroup.contains(Manifest.permission.REQUEST_INSTALL_PACKAGES) && !hasInstallPermission(getActivity())) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getActivity().getPackageName()));
                startActivityForResult(intent, getArguments().getInt("request_code"));
            }
            //跳转浮窗权限设置页面
            if (permissionGroup.contains(Manifest.permission.SYSTEM_ALERT_WINDOW) && !hasOverlayPermission(getActivity())) {
                // When both special accesses are missing, two settings screens start with the same
                // request code; the requested flag lets only the first returning result trigger
                // the runtime request.
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getActivity().getPackageName()));
                startActivityForResult(intent, getArguments().getInt("request_code"));
            }
        } else {
            requestPermissionsNow();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(tag, "onActivityResult===============");
        //浮窗和安装应用权限只走这里
        if (!requested) {
            // resultCode is ignored; the real state of the special accesses is read again in
            // onRequestPermissionsResult.
            if (requestCode == getArguments().getInt("request_code")) {
                requested = true;
                // 延迟500毫秒后重新发起权限请求
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestPermissionsNow();
                    }
                }, 500);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.e(tag, "onRequestPermissionsResult===============");
        // Results for a code with no stored callback are dropped, and in that case the fragment is
        // not removed.
        OnPermission permissionCallBack = callbacks.get(requestCode);
        if (permissionCallBack == null) {
            return;
        }
        //处理特殊权限
        for (int i = 0; i < permissions.length; i++) {
            // The grant results for the two special accesses are overwritten in place with their
            // current state, read through the settings checks further down.
            if (Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permissions[i])) {
                if (hasInstallPermission(getActivity())) {
                    grantResults[i] = PackageManager.PERMISSION_GRANTED;
                } else {
                    grantResults[i] = PackageManager.PERMISSION_DENIED;
                }
            }
            if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permissions[i])) {
                if (hasOverlayPermission(getActivity())) {
                    grantResults[i] = PackageManager.PERMISSION_GRANTED;
                } else {
                    grantResults[i] = PackageManager.PERMISSION_DENIED;
                }
            }
        }
        List<String> granted = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            }
        }
        //已经授权的权限等于请求的组中权限，授权成功
        if (granted.size() == permissions.length) {
            permissionCallBack.hasPermission(granted, true);
        } else {
            List<String> deniedPermission = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    deniedPermission.add(permissions[i]);
                }
            }
            // With request_constant set and no denied permission blocked from asking again, the
            // request is reissued and the method returns early, keeping the callback and the
            // fragment for the next result.
            if (getArguments().getBoolean("request_constant") &&
                    !isPermissionPermanentlyDenied(getActivity(), deniedPermission)) {
                requestPermissionsNow();
                return;
            }

            //被永久拒绝的权限组
            permissionCallBack.noPermission(deniedPermission, isPermissionPermanentlyDenied(getActivity(), deniedPermission));
            //如果已经授权的组里有内容，则用户可能是部分勾选，勾选的部分走授权成功，未勾选走拒绝
            if (!granted.isEmpty()) {
                // For a partial grant, such as two of three allowed, the callback gets
                // noPermission with the one denied entry and then hasPermission with the two
                // granted entries and false.
                permissionCallBack.hasPermission(granted, false);
            }
        }
        // Cleanup runs only after a final answer, so a reissued request keeps using the same
        // callback entry.
        callbacks.remove(requestCode);
        getFragmentManager().beginTransaction().remove(this).commit();
    }

    /**
     * 判断浮窗权限有没有打开
     *
     * @param context
     * @return
     */
    public boolean hasOverlayPermission(Context context) {

        // Android 6.0 以下默认有悬浮窗权限
        if (!isAboveMarshmallow()) {
            return true;
        }

        // targetSdkVersion < 23 时打印提示
        if (context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
            Log.e(tag,"fun#isHasOverlaysPermission targetSdkVersion 必须是23或更多");
        }
        // On API 23 or later the answer comes from Settings.canDrawOverlays; the targetSdkVersion
        // check only logs and does not change the result.
        return Settings.canDrawOverlays(context);
    }

    /**
     * Shared version gate: API 23 or later, where runtime permissions and the overlay setting
     * exist.
     */
    public final boolean isAboveMarshmallow() {
        // 高于安卓6.0权
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 是否有安装未知应用权限
     * @return 是否有
     */
    public boolean hasInstallPermission(Context context) {
        // Android 8.0 及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // targetSdkVersion < 26 时打印提示
            if (context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.O) {
                Log.e(tag,"fun#isHasInstallPermission targetSdkVersion 必须是26或更多");
            }
            // 是否有安装未知来源应用的权限
            return context.getPackageManager().canRequestPackageInstalls();
        }
        // Below API 26 there is no per-app install setting to check, so access is reported as
        // granted.
        return true;
    }
}
