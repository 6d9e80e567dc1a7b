package com.tw.lordevo.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Description: runtime permission request
 * <p>
 * XXPermissions.with(activity).constantRequest().permission(...).request(callback): permissions
 * already granted are reported at once; otherwise the system asks the user and the callback gets
 * the granted ones and the refused ones. Every requested permission must be declared in the
 * manifest, or ManifestRegisterException is thrown.
 */
public final class XXPermissions {

    /** One request's outcome; never is true when a refused permission can no longer be asked for. */
    interface Result {
        void onResult(List<String> granted, List<String> denied, boolean never);
    }

    private final Activity mActivity;
    private final List<String> mPermissions = new ArrayList<>();
    private boolean mConstant;

    private XXPermissions(Activity activity) {
        mActivity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    /**
     * Refusals are asked again until every permission is granted or one is refused for good.
     */
    public XXPermissions constantRequest() {
        mConstant = true;
        return this;
    }

    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (!mPermissions.contains(permission)) {
                mPermissions.add(permission);
            }
        }
        return this;
    }

    public void request(OnPermission call) {
        request((granted, denied, never) -> {
            if (!granted.isEmpty()) {
                call.hasPermission(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                call.noPermission(denied, never);
            }
        });
    }

    public void request(OnPermissionCallback call) {
        request((granted, denied, never) -> {
            if (!granted.isEmpty()) {
                call.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                call.onDenied(denied, never);
            }
        });
    }

    public void request(IPermissionCallBack call) {
        request((granted, denied, never) -> {
            if (!granted.isEmpty()) {
                call.onAllGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                call.onDenied(denied, never);
            }
        });
    }

    private void request(Result result) {
        if (mActivity == null || mActivity.isFinishing() || mPermissions.isEmpty()) {
            return;
        }
        checkManifest(mActivity, mPermissions);
        boolean allGranted = true;
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            result.onResult(new ArrayList<>(mPermissions), new ArrayList<>(), false);
        } else {
            PermissionFragment.request(mActivity, new ArrayList<>(mPermissions), mConstant, result);
        }
    }

    private static void checkManifest(Context context, List<String> permissions) {
        List<String> declared = Collections.emptyList();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                declared = Arrays.asList(info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (declared.isEmpty()) {
            throw new ManifestRegisterException(null);
        }
        for (String permission : permissions) {
            if (!declared.contains(permission)) {
                throw new ManifestRegisterException(permission);
            }
        }
    }

    /**
     * Opens this app's page in the system settings, where permissions can be switched on.
     */
    public static void gotoPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the settings page where the given (refused for good) permissions can be granted: the
     * app's page in the system settings.
     */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        gotoPermissionSettings(activity);
    }
}
