// Stand-in for Forge's registries.
package net.minecraftforge.registries;

import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.fluids.FluidType;

public class ForgeRegistries {
  public static final ForgeRegistry<ParticleType<?>> PARTICLE_TYPES = new ForgeRegistry<>();
  public static final ForgeRegistry<FluidType> FLUID_TYPES = new ForgeRegistry<>();
}
