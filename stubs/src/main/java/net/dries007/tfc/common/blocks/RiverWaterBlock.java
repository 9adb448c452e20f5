// Stand-in for TFC's RiverWaterBlock.
package net.dries007.tfc.common.blocks;

import net.dries007.tfc.client.particle.TFCParticles;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class RiverWaterBlock extends Block {
  public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
    if (Minecraft.m_91405_() && random.m_188503_(34) == 0) {
      for (int i = 0; i < 3; i++) {
        level.m_6485_(TFCParticles.WATER_FLOW.get(), false,
          pos.m_123341_() + random.m_188501_(), pos.m_123342_() + 0.875, pos.m_123343_() + random.m_188501_(), 0, 0, 0);
      }
    }
  }
}
