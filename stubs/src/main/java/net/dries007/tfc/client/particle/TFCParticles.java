// Stand-in for TFC's particle types.
package net.dries007.tfc.client.particle;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.*;

public class TFCParticles {
  public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "tfc");
  public static final RegistryObject<SimpleParticleType> WATER_FLOW = PARTICLE_TYPES.register("water_flow", () -> new SimpleParticleType(false));
}
