// Stand-in for Minecraft's spawn request.
package net.minecraft.world.entity;

public record EntitySpawnRequest(EntitySpawnReason reason, boolean checks) {}
