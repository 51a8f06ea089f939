// Stand-in for Minecraft's template piece.
package net.minecraft.world.level.levelgen.structure;

import java.util.*;
import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.util.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.levelgen.structure.pieces.*;
import net.minecraft.world.level.levelgen.structure.templatesystem.*;

/**
 * The type and depth arguments are dropped in this stub, while the game's piece keeps both.
 */
public abstract class TemplateStructurePiece {
    private final String templateName;
    protected final StructureTemplate template;
    protected final StructurePlaceSettings placeSettings;
    protected final BlockPos templatePosition;

    public TemplateStructurePiece(StructurePieceType type, int depth, StructureTemplateManager templates, Identifier id,
                                  String templateName, StructurePlaceSettings settings, BlockPos pos) {
        this.templateName = templateName;
        this.template = templates.getOrCreate(id);
        this.placeSettings = settings;
        this.templatePosition = pos;
    }

    public TemplateStructurePiece(StructurePieceType type, CompoundTag tag, StructureTemplateManager templates,
                                  Function<Identifier, StructurePlaceSettings> settings) {
        this(type, 0, templates, Identifier.parse(tag.getStringOr("Template", "")), tag.getStringOr("Template", ""),
                settings.apply(Identifier.parse(tag.getStringOr("Template", ""))),
                new BlockPos(tag.getIntOr("TPX", 0), tag.getIntOr("TPY", 0), tag.getIntOr("TPZ", 0)));
    }

    /**
     * The settings' mirror and rotation pivot are ignored, so the box only turns about the origin,
     * unlike the game.
     */
    public BoundingBox getBoundingBox() {
        BlockPos last = new BlockPos(template.size.getX() - 1, template.size.getY() - 1, template.size.getZ() - 1);
        return BoundingBox.fromCorners(templatePosition, transform(last));
    }

    private BlockPos transform(BlockPos local) {
        return StructureTemplate.transform(local, Mirror.NONE, placeSettings.getRotation(), BlockPos.ZERO).offset(templatePosition);
    }

    /**
     * The game's tag also records the piece type, bounding box, orientation and depth.
     */
    public CompoundTag createTag(StructurePieceSerializationContext context) {
        CompoundTag tag = new CompoundTag();
        tag.putString("Template", templateName);
        tag.put("TPX", templatePosition.getX());
        tag.put("TPY", templatePosition.getY());
        tag.put("TPZ", templatePosition.getZ());
        addAdditionalSaveData(context, tag);
        return tag;
    }

    protected void addAdditionalSaveData(StructurePieceSerializationContext context, CompoundTag tag) {}

    /**
     * Blocks are set one at a time with no processors or entities, unlike the game, which places
     * through the template.
     */
    public void postProcess(WorldGenLevel level, StructureManager structures, ChunkGenerator generator, RandomSource random,
                            BoundingBox box, ChunkPos chunk, BlockPos pivot) {
        for (Map.Entry<BlockPos, BlockState> block : template.blocks.entrySet()) {
            BlockPos pos = transform(block.getKey());
            if (box.isInside(pos)) level.setBlock(pos, block.getValue(), Block.UPDATE_ALL);
        }
        for (Map.Entry<BlockPos, String> marker : template.markers.entrySet()) {
            BlockPos pos = transform(marker.getKey());
            if (box.isInside(pos)) handleDataMarker(marker.getValue(), pos, level, random, box);
        }
    }

    protected abstract void handleDataMarker(String marker, BlockPos pos, ServerLevelAccessor level, RandomSource random, BoundingBox box);
}
