/*
 * request adds a new fragment with the permissions, the retry flag and the result, and onCreate
 * then asks the system. onRequestPermissionsResult sorts each permission into granted or denied by
 * its current state and works out never. It then either asks again or hands both lists to the
 * result and removes itself. mResult is cleared before the callback, so each fragment delivers at
 * most one result.
 */
package com.tw.lordevo.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Headless fragment that asks the system for runtime permissions on behalf of XXPermissions and
 * removes itself once the answer is in.
 */
@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {

    private static final String TAG = "XXPermissions";
    /**
     * Answers that carry any other request code are ignored in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE = 1025;

    private ArrayList<String> mPermissions;
    private boolean mConstant;
    private XXPermissions.Result mResult;

    /**
     * The fields are set directly, not through arguments, so a fragment the system re-creates has
     * them null; onCreate handles that case.
     */
    static void request(Activity activity, ArrayList<String> permissions, boolean constant, XXPermissions.Result result) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = permissions;
        fragment.mConstant = constant;
        fragment.mResult = result;
        // commitAllowingStateLoss lets the fragment be added even after the activity has saved its
        // state, where commit would throw.
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system without a caller to answer: nothing to do.
        if (mResult == null) {
            detach();
            return;
        }
        requestPermissions(mPermissions.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Also returns when the fragment has lost its activity, because checkSelfPermission needs
        // one.
        if (requestCode != REQUEST_CODE || mResult == null || getActivity() == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Reads each permission's current state instead of grantResults, so one granted before
        // this request also counts as granted.
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        // A single permission refused for good is enough to make never true.
        boolean never = false;
        for (String permission : denied) {
            // After a refusal the system offers a rationale unless the user chose "don't ask again".
            if (!shouldShowRequestPermissionRationale(permission)) {
                never = true;
                break;
            }
        }
        // For example, with constantRequest and CAMERA refused while a rationale is still offered,
        // the system is asked again; once CAMERA is refused for good, never is true and the result
        // is reported.
        if (mConstant && !denied.isEmpty() && !never) {
            requestPermissions(mPermissions.toArray(new String[0]), REQUEST_CODE);
            return;
        }
        // Clearing mResult before the callback makes any later answer return early at the mResult
        // == null check.
        XXPermissions.Result result = mResult;
        mResult = null;
        detach();
        result.onResult(granted, denied, never);
    }

    private void detach() {
        // getFragmentManager is null when the fragment is not attached, so nothing is removed
        // then.
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
