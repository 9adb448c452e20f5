// Stand-in for TFC's fluids.
package net.dries007.tfc.common.fluids;

import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidType;

public class TFCFluids {
  public static final FluidHolder SALT_WATER = new FluidHolder(new Fluid(new FluidType(0xFF2E5C8A)));

  public record FluidHolder(Fluid source) {
    public Fluid getSource() { return source; }
  }
}
