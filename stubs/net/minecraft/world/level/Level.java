// Stand-in for Minecraft's world type that events carry; ServerLevel is the server's.
package net.minecraft.world.level;

public class Level {
}
