package com.gun0912.tedpermission;

import java.util.ArrayList;

/**
 * Stand-in (stubs/) for the permission helper's listener.
 */
public interface PermissionListener {

    /** Every permission asked for is granted. */
    void onPermissionGranted();

    /** These permissions are denied. */
    void onPermissionDenied(ArrayList<String> deniedPermissions);
}
