// Stand-in for Vault (stubs/): the permission service type that plug-ins look up; no provider runs on the stand-in host.
package net.milkbowl.vault.permission;

public interface Permission {
}
