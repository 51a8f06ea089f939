/*
 * Decides where a coastal building may spawn. The codec reads structure JSON: a template id, an
 * optional config switch name, shore rules and footprint points given as [x, z] offsets. The
 * points are an anchor plus dry, wet and around lists. findGenerationPoint tries grid spots around
 * the chunk centre, and each rotation at a spot, in shuffled order. For each try it places the
 * rotated anchor on the spot, reads terrain at the rotated footprint points, and lets Shore.baseY
 * accept or reject the site. The first accepted try yields one CoastPiece. Column heights are
 * cached for the whole search.
 */
package tn.nightbeam.fishermanhouse.world;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalInt;

import net.minecraft.core.BlockPos;
import net.minecraft.core.QuartPos;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

import tn.nightbeam.fishermanhouse.content.ModContent;
import tn.nightbeam.fishermanhouse.core.CoastConfig;
import tn.nightbeam.fishermanhouse.core.Shore;

public class CoastStructure extends Structure {
    /**
     * Any point list without exactly two entries fails to decode.
     */
    private static final Codec<List<Integer>> POINT = Codec.INT.listOf().validate(p ->
            p.size() == 2 ? DataResult.success(p) : DataResult.error(() -> "a point is [x, z]"));

    /**
     * mode is written as its lower-case enum name and read back through Shore.Mode.byId; every
     * other rule takes the default shown when it is missing.
     */
    private static final Codec<Shore.Rules> RULES = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.xmap(Shore.Mode::byId, mode -> mode.name().toLowerCase(Locale.ROOT))
                    .fieldOf("mode").forGetter(Shore.Rules::mode),
            Codec.INT.optionalFieldOf("max_slope", 2).forGetter(Shore.Rules::maxSlope),
            Codec.INT.optionalFieldOf("min_depth", 0).forGetter(Shore.Rules::minDepth),
            Codec.INT.optionalFieldOf("max_depth", 64).forGetter(Shore.Rules::maxDepth),
            Codec.INT.optionalFieldOf("max_above_sea", 4).forGetter(Shore.Rules::maxAboveSea),
            Codec.BOOL.optionalFieldOf("any_wet", false).forGetter(Shore.Rules::anyWet),
            Codec.INT.optionalFieldOf("y_offset", 0).forGetter(Shore.Rules::yOffset),
            Codec.INT.optionalFieldOf("max_rise", 64).forGetter(Shore.Rules::maxRise)
    ).apply(i, Shore.Rules::new));

    /**
     * search must be in 0..3; an empty config_name turns off the config check in
     * findGenerationPoint.
     */
    public static final MapCodec<CoastStructure> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            settingsCodec(i),
            Identifier.CODEC.fieldOf("template").forGetter(s -> s.template),
            Codec.STRING.optionalFieldOf("config_name", "").forGetter(s -> s.configName),
            RULES.fieldOf("site").forGetter(s -> s.rules),
            POINT.fieldOf("anchor").forGetter(s -> s.anchor),
            POINT.listOf().optionalFieldOf("dry", List.of()).forGetter(s -> s.dry),
            POINT.listOf().optionalFieldOf("wet", List.of()).forGetter(s -> s.wet),
            POINT.listOf().optionalFieldOf("around", List.of()).forGetter(s -> s.around),
            Codec.intRange(0, 3).optionalFieldOf("search", 1).forGetter(s -> s.search)
    ).apply(i, CoastStructure::new));

    private final Identifier template;
    private final String configName;
    private final Shore.Rules rules;
    private final List<Integer> anchor;
    private final List<List<Integer>> dry;
    private final List<List<Integer>> wet;
    private final List<List<Integer>> around;
    /**
     * Grid radius, giving (2*search+1)^2 candidate spots: 9 for the default of 1, 49 for 3.
     */
    private final int search;

    public CoastStructure(StructureSettings settings, Identifier template, String configName, Shore.Rules rules,
                          List<Integer> anchor, List<List<Integer>> dry, List<List<Integer>> wet,
                          List<List<Integer>> around, int search) {
        super(settings);
        this.template = template;
        this.configName = configName;
        this.rules = rules;
        this.anchor = anchor;
        this.dry = dry;
        this.wet = wet;
        this.around = around;
        this.search = search;
    }

    @Override
    public Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
        // A named structure that is off in the config is rejected before any biome or terrain
        // lookup.
        if (!configName.isEmpty()
                && !CoastConfig.get().structureEnabled(configName)) return Optional.empty();

        WorldgenRandom random = context.random();
        ChunkPos chunk = context.chunkPos();
        int seaLevel = context.chunkGenerator().getSeaLevel();
        // Keyed by packed (x, 0, z) and shared by every spot and rotation in this call, so
        // overlapping footprints query each column once.
        Map<Long, Shore.Column> columns = new HashMap<>();

        // Candidate spots on an 8-block grid around the chunk centre, tried in random order.
        List<int[]> spots = new ArrayList<>();
        for (int dx = -search; dx <= search; dx++) {
            for (int dz = -search; dz <= search; dz++) {
                // Spots sit 8 blocks apart; for chunk (0, 0), whose middle block is (7, 7), a
                // search of 1 gives x and z values in {-1, 7, 15}.
                spots.add(new int[] { chunk.getMiddleBlockX() + dx * 8, chunk.getMiddleBlockZ() + dz * 8 });
            }
        }
        // The context's worldgen random drives the order, so the chosen spot follows the world
        // seed and the chunk.
        shuffle(spots, random);

        // Copied into a mutable list because shuffle swaps in place and List.of is immutable.
        List<Rotation> rotations = new ArrayList<>(List.of(Rotation.values()));
        for (int[] spot : spots) {
            // Biome is tested at sea level under the spot before any height sampling, so off-biome
            // spots cost no terrain queries.
            if (!biomeFits(context, new BlockPos(spot[0], seaLevel, spot[1]))) continue;
            // Reshuffled for each spot, so each spot tries the four rotations in its own order.
            shuffle(rotations, random);
            for (Rotation rotation : rotations) {
                // Enum order NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90 gives ordinals
                // 0 to 3, passed to Shore.rotate as the number of turns.
                int turns = rotation.ordinal();
                int[] a = Shore.rotate(anchor.get(0), anchor.get(1), turns);
                int originX = spot[0] - a[0];
                // The origin is set so that the rotated anchor lands on the spot: a spot x of 7
                // and a rotated anchor x of 3 give originX 4.
                int originZ = spot[1] - a[1];

                // Each list is lazy, so only the points baseY actually reads cost height queries;
                // an empty result rejects this rotation.
                OptionalInt y = Shore.baseY(rules,
                        sample(context, columns, dry, originX, originZ, turns),
                        sample(context, columns, wet, originX, originZ, turns),
                        sample(context, columns, around, originX, originZ, turns),
                        seaLevel);
                if (y.isEmpty()) continue;

                BlockPos origin = new BlockPos(originX, y.getAsInt(), originZ);
                // The centre is the spot at y minus y_offset, e.g. y 65 with y_offset 2 gives 63,
                // while the piece itself is placed at the unadjusted y.
                BlockPos centre = new BlockPos(spot[0], y.getAsInt() - rules.yOffset(), spot[1]);
                return Optional.of(new GenerationStub(centre, pieces -> pieces.addPiece(
                        new CoastPiece(context.structureTemplateManager(), template, origin, rotation))));
            }
        }
        // No spot and rotation passed, so this chunk gets no structure.
        return Optional.empty();
    }

    private static boolean biomeFits(GenerationContext context, BlockPos pos) {
        // Biomes are sampled in quart (4-block) coordinates, so each block coordinate is converted
        // first.
        return context.validBiome().test(context.biomeSource().getNoiseBiome(
                QuartPos.fromBlock(pos.getX()), QuartPos.fromBlock(pos.getY()), QuartPos.fromBlock(pos.getZ()),
                context.randomState().sampler()));
    }

    /** Columns for one footprint, computed lazily and cached by position. */
    private static List<Shore.Column> sample(GenerationContext context, Map<Long, Shore.Column> cache,
                                             List<List<Integer>> points, int originX, int originZ, int turns) {
        // Nothing is computed up front; each get rotates one point, shifts it by the origin, and
        // reads or fills the shared cache.
        return new AbstractList<>() {
            @Override public Shore.Column get(int index) {
                List<Integer> point = points.get(index);
                int[] p = Shore.rotate(point.get(0), point.get(1), turns);
                int x = originX + p[0];
                int z = originZ + p[1];
                // Each Column is built from the world-surface height first and then the
                // ocean-floor height of the same x, z.
                return cache.computeIfAbsent(BlockPos.asLong(x, 0, z), key ->
                        new Shore.Column(
                                context.chunkGenerator().getFirstOccupiedHeight(x, z,
                                        Heightmap.Types.WORLD_SURFACE_WG, context.heightAccessor(), context.randomState()),
                                context.chunkGenerator().getFirstOccupiedHeight(x, z,
                                        Heightmap.Types.OCEAN_FLOOR_WG, context.heightAccessor(), context.randomState())));
            }

            @Override public int size() { return points.size(); }
        };
    }

    /**
     * Fisher-Yates shuffle in place: walking from the end, each slot swaps with a random index at
     * or before it, so every order is equally likely.
     */
    private static <T> void shuffle(List<T> list, RandomSource random) {
        for (int i = list.size() - 1; i > 0; i--) {
            int j = random.nextInt(i + 1);
            T swap = list.get(i);
            list.set(i, list.get(j));
            list.set(j, swap);
        }
    }

    @Override
    public StructureType<?> type() {
        return ModContent.COASTAL.get();
    }
}
