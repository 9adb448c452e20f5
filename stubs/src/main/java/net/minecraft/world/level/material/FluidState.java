// Stand-in for Minecraft's FluidState.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fluids.FluidType;

public record FluidState(Fluid fluid, Vec3 flow) {
  public static final FluidState EMPTY = new FluidState(null, Vec3.ZERO);

  public boolean m_76178_() { return fluid == null; }
  /**
   * Ignores level and position and returns the stored flow; Minecraft derives flow from
   * neighbouring fluid.
   */
  public Vec3 m_76179_(BlockGetter level, BlockPos pos) { return flow; }
  public FluidType getFluidType() { return fluid.getFluidType(); }
}
