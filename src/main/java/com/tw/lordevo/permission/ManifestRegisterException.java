/*
 * Unchecked exception for a permission missing from the manifest; a null permission gives a
 * general message instead.
 */
package com.tw.lordevo.permission;

final class ManifestRegisterException extends RuntimeException {

    ManifestRegisterException(String permission) {
        super(permission == null ? "No permissions are registered in the manifest file" : permission + ": Permissions are not registered in the manifest file");
    }
}
