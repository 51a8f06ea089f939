// Stand-in for Minecraft's template manager.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.*;

import net.minecraft.resources.*;

public class StructureTemplateManager extends HashMap<Identifier, StructureTemplate> {
    public StructureTemplate getOrCreate(Identifier id) { return computeIfAbsent(id, key -> new StructureTemplate()); }
}
