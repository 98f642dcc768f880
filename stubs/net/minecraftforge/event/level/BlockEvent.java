// Stand-in for Forge's block events: the level, position and block state they were made with.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {

    private final Level level;
    private final BlockPos pos;
    private final BlockState state;

    public BlockEvent(Level level, BlockPos pos, BlockState state) {
        this.level = level;
        this.pos = pos;
        this.state = state;
    }

    public Level getLevel() {
        return level;
    }

    public BlockPos getPos() {
        return pos;
    }

    public BlockState getState() {
        return state;
    }

    public static class CropGrowEvent extends BlockEvent {

        public CropGrowEvent(Level level, BlockPos pos, BlockState state) {
            super(level, pos, state);
        }

        /** Before a crop grows; DENY stops the growth, ALLOW forces it. */
        public static class Pre extends CropGrowEvent {

            public Pre(Level level, BlockPos pos, BlockState state) {
                super(level, pos, state);
            }
        }

        /** After a crop has grown. */
        public static class Post extends CropGrowEvent {

            public Post(Level level, BlockPos pos, BlockState state) {
                super(level, pos, state);
            }
        }
    }
}
