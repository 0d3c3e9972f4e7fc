// Stand-in for Minecraft 1.20.1 (not the game): a level, such as a client's.
package net.minecraft.world.level;

public class Level implements LevelAccessor {
}
