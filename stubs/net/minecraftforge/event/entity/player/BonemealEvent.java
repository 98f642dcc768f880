// Stand-in for Forge's event posted when bonemeal is used on a block; cancelling it refuses the bonemeal.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;

public class BonemealEvent extends BlockEvent {

    public BonemealEvent(Level level, BlockPos pos, BlockState state) {
        super(level, pos, state);
    }

    public BlockState getBlock() {
        return getState();
    }
}
