package tn.nightbeam.fishermanhouse.platform;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** Hides loader registry differences. */
public interface Registrar {

    /**
     * Registers one object and returns a supplier for it.
     */
    <R, T extends R> Supplier<T> register(ResourceKey<? extends Registry<R>> registry, String path,
                                          Function<Identifier, T> factory);
}
