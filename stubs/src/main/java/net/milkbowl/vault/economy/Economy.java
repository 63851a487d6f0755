// Stand-in for Vault (stubs/): the economy service type that plug-ins look up; no provider runs on the stand-in host.
package net.milkbowl.vault.economy;

public interface Economy {
}
