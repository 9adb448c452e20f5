// Stand-in for Minecraft's ClientLevel.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
  public void m_104784_(int x, int y, int z) {
    final BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
    for (int i = 0; i < 667; i++) {
      // One uniform pick per pass here; the game's version makes two, within 16 and 32, weighted
      // toward the centre.
      pos.m_122178_(x + f_46441_.m_188503_(64) - 32, y + f_46441_.m_188503_(64) - 32, z + f_46441_.m_188503_(64) - 32);
      final BlockState state = m_8055_(pos);
      state.m_60734_().m_214162_(state, this, pos, f_46441_);
    }
  }

  public void m_6485_(ParticleOptions options, boolean force, double x, double y, double z, double xd, double yd, double zd) {
    Minecraft.m_91087_().f_91061_.createParticle(options, this, x, y, z, xd, yd, zd);
  }
}
