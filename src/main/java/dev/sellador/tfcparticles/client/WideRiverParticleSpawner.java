package dev.sellador.tfcparticles.client;

import com.mojang.logging.LogUtils;

import dev.sellador.tfcparticles.TFCParticlesConfig;

import net.dries007.tfc.client.particle.TFCParticles;
import net.dries007.tfc.common.blocks.RiverWaterBlock;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

import org.slf4j.Logger;

/**
 * Spawns TFC's river flow particles and the mod's driftwood particles in a configurable radius
 * around the player, in the ring between the close field range (TFC's own spawning) and the
 * configured outer bound.
 */
public final class WideRiverParticleSpawner
{
    private static final Logger LOGGER = LogUtils.getLogger();

    /** Ignore the immediate surroundings near the player, TFCs near field already covers that. */
    private static final int FLOW_MIN_RADIUS = 12;
    private static final int DRIFTWOOD_MIN_RADIUS = 8;
    /** Maximum vertical distance between the player and a sampled surface. */
    private static final int MAX_Y_DELTA = 64;

    /**
     * Samples the ring between the close field range and {@link TFCParticlesConfig#wideRadius},
     * snapping a random (x, z) to its actual surface: a sample counts as river if it is
     * topped by TFC {@link RiverWaterBlock}.
     */
    public static void tick(ClientLevel level, int px, int py, int pz)
    {
        final TFCParticlesConfig config = TFCParticlesConfig.INSTANCE;
        final boolean flow = config.enableWideSpawning.get();
        final boolean driftwood = config.enableDriftwood.get();
        // && binds tighter than ||, so this reads (both features off) or the call returns false.
        if (!flow && !driftwood || !Minecraft.m_91405_())
        {
            return;
        }

        final RandomSource random = level.f_46441_;
        // One cursor is shared by every sample. Its position is only valid right after a call that
        // returned a real y.
        final BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();

        if (flow)
        {
            final int maxRadius = config.wideRadius.get();
            final int flowRarity = config.wideFlowRarity.get();
            final int flowCount = config.wideFlowCount.get();
            final int attempts = config.wideAttemptsPerTick.get();
            for (int i = 0; i < attempts; i++)
            {
                final int y = sampleRiverSurface(level, random, cursor, px, py, pz, FLOW_MIN_RADIUS, maxRadius);
                // Integer.MIN_VALUE is the "not river" sentinel and is compared exactly.
                if (y == Integer.MIN_VALUE)
                {
                    continue;
                }
                // One roll per river hit, then flowCount particles at once, so a hit yields on
                // average flowCount / flowRarity particles, e.g. 2 / 34 by default.
                if (random.m_188503_(flowRarity) == 0)
                {
                    for (int c = 0; c < flowCount; c++)
                    {
                        level.m_6485_(
                            TFCParticles.WATER_FLOW.get(),
                            true,
                            cursor.m_123341_() + random.m_188501_(), y + 0.875d, cursor.m_123343_() + random.m_188501_(),
                            0d, 0d, 0d);
                    }
                }
            }
        }

        if (driftwood)
        {
            final int maxRadius = config.driftwoodRadius.get();
            final float chance = config.driftwoodChance.get().floatValue();
            final int attempts = config.driftwoodAttemptsPerTick.get();
            for (int i = 0; i < attempts; i++)
            {
                final int y = sampleRiverSurface(level, random, cursor, px, py, pz, DRIFTWOOD_MIN_RADIUS, maxRadius);
                if (y == Integer.MIN_VALUE)
                {
                    continue;
                }
                if (random.m_188501_() < chance)
                {
                    // Just above the water surface.
                    DriftwoodParticle.spawn(
                        level,
                        cursor.m_123341_() + random.m_188501_(), y + 0.93d, cursor.m_123343_() + random.m_188501_());
                    LOGGER.debug("Spawned driftwood at {}", cursor);
                }
            }
        }
    }

    /**
     * Pick a random (x, z) at a uniform density in the ring between {@code minRadius} and
     * {@code maxRadius} and find its river surface, leaving the sampled position in the mutable
     * pos. Returns {@link Integer#MIN_VALUE} if the sample is not river water.
     */
    private static int sampleRiverSurface(ClientLevel level, RandomSource random, BlockPos.MutableBlockPos cursor, int px, int py, int pz, int minRadius, int maxRadius)
    {
        // Guards the square root against an empty or inverted ring. Valid config minimums (32 and
        // 16) already exceed the fixed inner radii.
        if (maxRadius <= minRadius)
        {
            return Integer.MIN_VALUE;
        }
        // Uniform area density across the ring.
        final double radius = Math.sqrt(minRadius * minRadius + random.m_188500_() * ((double) maxRadius * maxRadius - minRadius * minRadius));
        final double angle = random.m_188500_() * Math.PI * 2d;
        final int x = px + (int) Math.round(radius * Math.cos(angle));
        final int z = pz + (int) Math.round(radius * Math.sin(angle));
        // Shifting right by 4 gives chunk coordinates and floors negatives, so x = -1 maps to
        // chunk -1.
        if (!level.m_7232_(x >> 4, z >> 4))
        {
            return Integer.MIN_VALUE;
        }
        final int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, x, z) - 1;
        if (Math.abs(y - py) > MAX_Y_DELTA)
        {
            return Integer.MIN_VALUE;
        }
        // Early returns above leave the cursor at the previous sample. Past this point it holds
        // the sampled block even when the result is not river.
        cursor.m_122178_(x, y, z);
        final BlockState state = level.m_8055_(cursor);
        return state.m_60734_() instanceof RiverWaterBlock ? y : Integer.MIN_VALUE;
    }

    private WideRiverParticleSpawner() {}
}
