// Stands in for com.hjq.permissions.OnPermissionCallback (XXPermissions, not served).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** @param all whether every requested permission was granted */
    void onGranted(List<String> permissions, boolean all);

    /** @param never whether a denied permission can no longer be asked for (denied for good) */
    void onDenied(List<String> permissions, boolean never);
}
