// Stand-in for Minecraft's structure.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.*;

import java.util.*;
import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.level.levelgen.structure.templatesystem.*;

public abstract class Structure {
    private final StructureSettings settings;
    protected Structure(StructureSettings settings) { this.settings = settings; }

    protected static <S extends Structure> RecordCodecBuilder<S, StructureSettings> settingsCodec(RecordCodecBuilder.Instance<S> instance) {
        // Only the biome tag is read; Minecraft's settings hold more fields.
        return Codec.STRING.xmap(tag -> new StructureSettings(TagKey.create(Registries.BIOME, Identifier.parse(tag.substring(1)))),
                settings -> "#" + settings.biomes().location()).fieldOf("biomes").forGetter(s -> ((Structure) s).settings);
    }

    public abstract Optional<GenerationStub> findGenerationPoint(GenerationContext context);
    public abstract StructureType<?> type();

    /**
     * Without a point this returns a fresh empty start, and the biome at the point is not checked;
     * Minecraft checks it and returns INVALID_START.
     */
    public StructureStart generate(ChunkGenerator generator, StructureTemplateManager templates, ChunkPos chunk, long seed) {
        StructureStart start = new StructureStart(this);
        findGenerationPoint(new GenerationContext(generator, templates, chunk, new WorldgenRandom(seed), biome -> biome.is(settings.biomes())))
                .ifPresent(stub -> stub.generator().accept(start));
        return start;
    }

    public record StructureSettings(TagKey<Biome> biomes) {}
    public record GenerationStub(BlockPos position, Consumer<StructureStart> generator) {}

    // The stand-in's terrain needs no height accessor or noise state, so those hand on the context itself.
    public record GenerationContext(ChunkGenerator chunkGenerator, StructureTemplateManager structureTemplateManager,
                                    ChunkPos chunkPos, WorldgenRandom random, Predicate<Holder<Biome>> validBiome) {
        public ChunkGenerator biomeSource() { return chunkGenerator; }
        public GenerationContext randomState() { return this; }
        public GenerationContext sampler() { return this; }
        public GenerationContext heightAccessor() { return this; }
    }
}
