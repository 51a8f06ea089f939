/*
 * Fabric client entry point; it does no client-side setup.
 */
package tn.nightbeam.fishermanhouse.fabric;

import net.fabricmc.api.ClientModInitializer;

public final class FishermanHouseFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {}
}
