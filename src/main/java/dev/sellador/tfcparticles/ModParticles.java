/*
 * Declares the particle type registry for the tfcparticles namespace and registers driftwood as
 * its only type. The client event handler gives that type its sprite set and provider.
 */
package dev.sellador.tfcparticles;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModParticles
{
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "tfcparticles");

    public static final RegistryObject<SimpleParticleType> DRIFTWOOD = PARTICLE_TYPES.register("driftwood", () -> new SimpleParticleType(true));

    private ModParticles() {}
}
