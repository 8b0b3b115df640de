package permission;

/** A screen that asks for runtime permissions and gets their results. */
public interface PermissionHost {
}
