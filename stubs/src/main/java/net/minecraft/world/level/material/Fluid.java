// Stand-in for Minecraft's Fluid.
package net.minecraft.world.level.material;

import net.minecraftforge.fluids.FluidType;

public class Fluid {
  private final FluidType type;

  public Fluid(FluidType type) {
    this.type = type;
  }

  public FluidType getFluidType() { return type; }
}
