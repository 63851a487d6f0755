// Stand-in for the Bukkit API (stubs/): the services that plug-ins provide to each other. No plug-in
// on the stand-in host provides one (Vault's own stand-in is only a name), so none is registered.
package org.bukkit.plugin;

public class ServicesManager {
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        return null;
    }
}
