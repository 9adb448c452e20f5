// Stand-in for Forge's ForgeMod.
package net.minecraftforge.common;

import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.*;

public class ForgeMod {
  public static final DeferredRegister<FluidType> FLUID_TYPES = DeferredRegister.create(ForgeRegistries.FLUID_TYPES, "minecraft");
  /**
   * Fixed tint here; Forge's water tints by biome at a position.
   */
  public static final RegistryObject<FluidType> WATER_TYPE = FLUID_TYPES.register("water", () -> new FluidType(0xFF3F76E4));
}
