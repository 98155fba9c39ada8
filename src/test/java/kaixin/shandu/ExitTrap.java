/*
 * Installs a temporary security manager that turns a System.exit call into a thrown exception
 * carrying the exit status. It runs the tap, then restores the previous manager in the finally
 * block whether the tap returned, exited or threw.
 */
package kaixin.shandu;

import java.security.Permission;

/** Runs a tap that ends the process, and returns the status it exits with (-1: no exit). */
final class ExitTrap {

    /**
     * A SecurityException subtype, because a security manager refuses an exit by throwing one from
     * checkExit.
     */
    private static final class Exited extends SecurityException {
        final int status;

        Exited(int status) {
            this.status = status;
        }
    }

    static int exitStatusOf(Runnable tap) {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exited(status);
            }
        });
        try {
            tap.run();
            // This line is reached only when the tap returned without calling exit.
            return -1;
        } catch (Exited exited) {
            return exited.status;
        } finally {
            System.setSecurityManager(previous);
        }
    }
}
