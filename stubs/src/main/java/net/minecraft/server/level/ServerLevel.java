// Stand-in for Minecraft's server world.
package net.minecraft.server.level;

import com.google.gson.*;

import java.nio.file.*;
import java.util.*;
import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;

public class ServerLevel extends Level implements WorldGenLevel {
    private final RandomSource random;
    private final MinecraftServer server = new MinecraftServer();
    private final RegistryAccess registries = new RegistryAccess();
    private final StructureManager structures = new StructureManager();
    public final List<Entity> entities = new ArrayList<>();
    public Function<BlockPos, Holder<Biome>> biomes = pos -> new Holder<>(Identifier.withDefaultNamespace("plains"));
    public boolean raining;
    private long gameTime;

    public ServerLevel(long seed) throws Exception {
        random = new RandomSource(seed);
        Path data = Path.of(ServerLevel.class.getResource("/data").toURI());
        // Registers every JSON file under a worldgen/structure folder of the resources, keyed by
        // its namespace folder and file name; Path.of on the URI needs the data folder on disk,
        // not inside a jar.
        for (Path file : Files.walk(data).filter(f -> f.getParent().endsWith("worldgen/structure")).toList()) {
            JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
            Identifier id = Identifier.fromNamespaceAndPath(data.relativize(file).getName(0).toString(), file.getFileName().toString().replace(".json", ""));
            Registry.register(registries.lookupOrThrow(Registries.STRUCTURE), id,
                    BuiltInRegistries.STRUCTURE_TYPE.getValue(Identifier.parse(json.get("type").getAsString())).codec().decode(json).getOrThrow());
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            BlockState state = getBlockState(blockEntity.getBlockPos());
            BlockEntityTicker ticker = state.block() instanceof EntityBlock block ? block.getTicker(this, state, blockEntity.getType()) : null;
            if (ticker != null) ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
        }
        gameTime++;
    }

    public RandomSource getRandom() { return random; }
    public MinecraftServer getServer() { return server; }
    public RegistryAccess registryAccess() { return registries; }
    public StructureManager structureManager() { return structures; }
    public ServerLevel getLevel() { return this; }
    public long getGameTime() { return gameTime; }
    public boolean isRaining() { return raining; }
    /**
     * Ignores the position, while Minecraft also checks sky access and the biome's precipitation.
     */
    public boolean isRainingAt(BlockPos pos) { return raining; }
    public Holder<Biome> getBiome(BlockPos pos) { return biomes.apply(pos); }
    public int getMinY() { return -64; }
    public int getMaxY() { return 320; }
    public void addFreshEntity(Entity entity) { entities.add(entity); }
    public void addFreshEntityWithPassengers(Entity entity) { addFreshEntity(entity); }

    public <T> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        // Tests only the entity's position point, where Minecraft checks its bounding box against
        // the area.
        return entities.stream().filter(e -> type.isInstance(e) && box.contains(e.position())).map(type::cast).toList();
    }

    /**
     * Sounds and particles do nothing here.
     */
    public void playSound(Player player, double x, double y, double z, SoundEvents sound, SoundSource source, float volume, float pitch) {}
    public void playSound(Player player, BlockPos pos, SoundEvents sound, SoundSource source, float volume, float pitch) {}
    public void sendParticles(ParticleTypes type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {}
}
