// Stand-in for PermissionsDispatcher (permissions.dispatcher): a stored call waiting for a permission answer.
package permissions.dispatcher;

public interface GrantableRequest {

    /** Asks for the permissions again. */
    void proceed();

    /** Drops the request. */
    void cancel();

    /** Runs the stored call once the permissions are granted. */
    void grant();
}
