// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;

public abstract class Level implements BlockAndTintGetter {
  public final RandomSource f_46441_ = new RandomSource();
  public final Map<BlockPos, BlockState> blocks = new HashMap<>();
  // Loaded chunks: those blocks were put in.
  public final Set<Long> chunks = new HashSet<>();
  private final Map<Long, Integer> heights = new HashMap<>();

  public static long pack(int a, int b) { return (long) a << 32 | b & 0xFFFFFFFFL; }

  public void setBlock(BlockPos pos, BlockState state) {
    blocks.put(pos, state);
    chunks.add(pack(pos.m_123341_() >> 4, pos.m_123343_() >> 4));
    heights.merge(pack(pos.m_123341_(), pos.m_123343_()), pos.m_123342_() + 1, Math::max);
  }

  public boolean m_7232_(int chunkX, int chunkZ) { return chunks.contains(pack(chunkX, chunkZ)); }
  /**
   * The type is ignored: one above the highest block set in the column, even air, else -64;
   * Minecraft's MOTION_BLOCKING skips non-blocking blocks.
   */
  public int m_6924_(Heightmap.Types type, int x, int z) { return heights.getOrDefault(pack(x, z), -64); }
  public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, BlockState.AIR); }
  public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); }
  public abstract void m_6485_(ParticleOptions options, boolean force, double x, double y, double z, double xd, double yd, double zd);
}
