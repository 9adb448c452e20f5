// Stand-in for Forge's ForgeFlowingFluid.
package net.minecraftforge.fluids;

import net.minecraft.world.level.material.Fluid;

public class ForgeFlowingFluid extends Fluid {
  public ForgeFlowingFluid(FluidType type) {
    super(type);
  }
}
