package permissions;

import java.util.List;

/** Stand-in for easypermissions' callbacks: the host hears which permissions were denied. */
public interface PermissionResultListener {
    void checkPermissions(List perms);
}
