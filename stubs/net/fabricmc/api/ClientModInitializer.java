// Stand-in for part of the Fabric loader: a client entry point named in fabric.mod.json.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
