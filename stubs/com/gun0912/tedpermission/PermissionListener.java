package com.gun0912.tedpermission;

import java.util.ArrayList;

/**
 * Stand-in (stubs/) for the permission helper's listener.
 */
public interface PermissionListener {

    /** Every permission asked for is granted. */
    void a();

    /** These permissions are denied. */
    void a(ArrayList<String> deniedPermissions);
}
