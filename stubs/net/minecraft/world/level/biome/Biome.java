// Stand-in for Minecraft's biome; the mod reads only its key.
package net.minecraft.world.level.biome;

public class Biome {
}
