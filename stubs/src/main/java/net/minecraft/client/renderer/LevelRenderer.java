// Stand-in for Minecraft's LevelRenderer.
package net.minecraft.client.renderer;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;

public class LevelRenderer {
  public final Map<BlockPos, Integer> tints = new HashMap<>();

  /**
   * Vanilla rebuilds every chunk render section here; this stub only refreshes the fluid tint map.
   */
  public void m_109818_() {
    final ClientLevel level = Minecraft.m_91087_().f_91073_;
    tints.clear();
    if (level != null) level.blocks.forEach((pos, state) -> {
      if (!state.m_60819_().m_76178_()) tints.put(pos, IClientFluidTypeExtensions.of(state.m_60819_()).getTintColor(state.m_60819_(), level, pos));
    });
  }
}
