package tn.nightbeam.fishermanhouse;

import net.minecraft.resources.Identifier;

import tn.nightbeam.fishermanhouse.content.ModContent;
import tn.nightbeam.fishermanhouse.core.CoastConfig;
import tn.nightbeam.fishermanhouse.platform.Platform;
import tn.nightbeam.fishermanhouse.platform.Registrar;

/**
 * Loader-agnostic mod core: loads the config and registers the content through
 * the {@link Registrar} the loader passes in.
 */
public final class FishermanHouse {
    private FishermanHouse() {
    }

    public static void init(Platform platform, Registrar registrar) {
        // The config must load first, since the log line below reads CoastConfig.get().
        CoastConfig.load(platform.configDir());
        ModContent.register(registrar);
        Constants.LOG.info("{} ready: {} structures enabled", Constants.MOD_NAME,
                CoastConfig.STRUCTURES.stream().filter(CoastConfig.get()::structureEnabled).count());
    }

    /**
     * Builds an identifier in the mod's namespace; id("crab_pot") gives fisherman_house:crab_pot.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(Constants.MOD_ID, path);
    }
}
