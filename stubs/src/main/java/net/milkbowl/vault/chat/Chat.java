// Stand-in for Vault (stubs/): the chat service type that plug-ins look up; no provider runs on the stand-in host.
package net.milkbowl.vault.chat;

public interface Chat {
}
