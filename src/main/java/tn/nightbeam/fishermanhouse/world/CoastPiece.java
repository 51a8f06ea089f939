/*
 * Places one template building for a coastal structure, then adds the template's entities to the
 * world. A piece is built either new, from a template id, an origin and a rotation, or from saved
 * structure data. A loaded piece reads its rotation back from the "Rot" key that
 * addAdditionalSaveData writes. The base class places the blocks, with the template's entities
 * ignored. postProcess runs once per chunk and creates only the entities whose block lies in that
 * chunk's box, turned by the piece's rotation. Data markers become air.
 */
package tn.nightbeam.fishermanhouse.world;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ProblemReporter;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntitySpawnRequest;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.TemplateStructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockIgnoreProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.phys.Vec3;

import tn.nightbeam.fishermanhouse.content.ModContent;

/** One placed building. Runs once per chunk, so only the footprint inside that chunk is filled. */
public class CoastPiece extends TemplateStructurePiece {
    /**
     * The template's entity list, read on the first postProcess call and reused for the piece's
     * later chunks; it is not saved, so a loaded piece reads it again.
     */
    private ListTag entities;

    public CoastPiece(StructureTemplateManager templates, Identifier template, BlockPos origin,
                      Rotation rotation) {
        // Gen depth 0, with the template id's string as the template name; mirroring is always
        // off, so rotation is the only transform.
        super(ModContent.COASTAL_PIECE.get(), 0, templates, template, template.toString(),
                settings(rotation), origin);
    }

    public CoastPiece(StructurePieceSerializationContext context, CompoundTag tag) {
        // The saved tag gives the template and position; rotation comes from "Rot", which falls
        // back to NONE when the tag has no such key.
        super(ModContent.COASTAL_PIECE.get(), tag, context.structureTemplateManager(),
                id -> settings(Rotation.valueOf(tag.getStringOr("Rot", Rotation.NONE.name()))));
    }

    private static StructurePlaceSettings settings(Rotation rotation) {
        // Both constructors share these settings, so new and loaded pieces place blocks the same
        // way; the STRUCTURE_BLOCK processor keeps structure blocks out of the world.
        return new StructurePlaceSettings()
                .setRotation(rotation)
                .setMirror(Mirror.NONE)
                .setIgnoreEntities(true) // entities are placed from the template in postProcess
                .addProcessor(BlockIgnoreProcessor.STRUCTURE_BLOCK);
    }

    @Override
    protected void addAdditionalSaveData(StructurePieceSerializationContext context, CompoundTag tag) {
        super.addAdditionalSaveData(context, tag);
        // Stored by enum name to match Rotation.valueOf in the loading constructor.
        tag.putString("Rot", placeSettings.getRotation().name());
    }

    @Override
    public void postProcess(WorldGenLevel level, StructureManager structures, ChunkGenerator generator,
                            RandomSource random, BoundingBox box, ChunkPos chunk, BlockPos pivot) {
        super.postProcess(level, structures, generator, random, box, chunk, pivot);
        if (entities == null) {
            // Saving the template into an empty tag is how its raw entity list is reached; a
            // template with no entities gives an empty list.
            entities = template.save(new CompoundTag()).getListOrEmpty("entities");
        }

        Rotation rotation = placeSettings.getRotation();
        for (int i = 0; i < entities.size(); i++) {
            CompoundTag info = entities.getCompoundOrEmpty(i);

            ListTag b = info.getListOrEmpty("blockPos");
            // The block position is rotated about the template origin and then offset by the piece
            // position; e.g. with CLOCKWISE_90 a relative (2, 0, 5) becomes (-5, 0, 2) before the
            // offset.
            BlockPos block = StructureTemplate.transform(
                    new BlockPos(b.getIntOr(0, 0), b.getIntOr(1, 0), b.getIntOr(2, 0)),
                    Mirror.NONE, rotation, BlockPos.ZERO).offset(templatePosition);
            // Place an entity only in the chunk that owns its block, so a piece wider than one
            // chunk does not drop a second copy on every neighbour.
            if (!box.isInside(block)) continue;

            ListTag p = info.getListOrEmpty("pos");
            // The exact position gets the same rotation and offset, so it stays in the block
            // checked above.
            Vec3 pos = StructureTemplate.transform(
                    new Vec3(p.getDoubleOr(0, 0), p.getDoubleOr(1, 0), p.getDoubleOr(2, 0)),
                    Mirror.NONE, rotation, BlockPos.ZERO)
                    .add(templatePosition.getX(), templatePosition.getY(), templatePosition.getZ());

            // Copied so the edits below leave the cached list untouched, since later chunks read
            // it again.
            CompoundTag nbt = info.getCompoundOrEmpty("nbt").copy();
            ListTag posTag = new ListTag();
            posTag.add(DoubleTag.valueOf(pos.x));
            posTag.add(DoubleTag.valueOf(pos.y));
            posTag.add(DoubleTag.valueOf(pos.z));
            nbt.put("Pos", posTag);
            nbt.remove("UUID"); // regenerated; reusing one would collide across placements
            if (nbt.contains("block_pos")) {
                // block_pos is rewritten only for entities whose data already has it; the stored
                // value is the rotated, offset block.
                nbt.store("block_pos", BlockPos.CODEC, block);
            }

            EntityType.create(TagValueInput.create(ProblemReporter.DISCARDING, level.registryAccess(), nbt),
                            level.getLevel(), new EntitySpawnRequest(EntitySpawnReason.STRUCTURE, false))
                    .ifPresent(entity -> {
                        // With Mirror.NONE, mirror() returns the current yaw, which the
                        // subtraction cancels, so yaw is the stored yaw turned by the rotation.
                        float yaw = entity.rotate(rotation) + entity.mirror(Mirror.NONE) - entity.getYRot();
                        entity.snapTo(pos.x, pos.y, pos.z, yaw, entity.getXRot());
                        entity.setYBodyRot(yaw);
                        entity.setYHeadRot(yaw);
                        // Passengers described in the entity's data are added along with it.
                        level.addFreshEntityWithPassengers(entity);
                    });
        }
    }

    @Override
    protected void handleDataMarker(String marker, BlockPos pos, ServerLevelAccessor level,
                                    RandomSource random, BoundingBox box) {
        // Flag 2 sends the change to clients without neighbour updates; every marker, whatever its
        // name, is replaced with air.
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), 2);
    }
}
