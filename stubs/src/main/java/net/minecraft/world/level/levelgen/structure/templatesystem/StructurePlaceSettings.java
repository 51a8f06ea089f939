// Stand-in for Minecraft's template placement settings.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.world.level.block.*;

public class StructurePlaceSettings {
    private Rotation rotation = Rotation.NONE;
    public StructurePlaceSettings setRotation(Rotation rotation) { this.rotation = rotation; return this; }
    public Rotation getRotation() { return rotation; }
    /**
     * The mirror is dropped here, unlike the game, which stores it.
     */
    public StructurePlaceSettings setMirror(Mirror mirror) { return this; }

    /**
     * Ignored here, as is the processor below.
     */
    public StructurePlaceSettings setIgnoreEntities(boolean ignore) { return this; }
    public StructurePlaceSettings addProcessor(BlockIgnoreProcessor processor) { return this; }
}
