// Stand-in for the PDF SDK's SecurityHandler. No decryption engine here: a handler exists only for
// a non-zero handle and grants nothing.
package com.soldebex.sdf;

public class SecurityHandler {
    public final long handle;

    public SecurityHandler(long handle, Object doc) {
        this.handle = handle;
    }

    public static boolean GetPermission(long handle, int permission) {
        return false;
    }

    public void close() {
    }
}
