/*
 * Builds one ForgeConfigSpec holding the tunables for near-field flow particles, far-field flow
 * particles, driftwood and water tint noise. The static block runs the private constructor once
 * through the builder. It keeps the filled object as INSTANCE and the finished spec as SPEC. The
 * spawner and the tint wrapper read values through INSTANCE, and the reload handler compares a
 * reloaded config against SPEC by identity. Each push/pop pair opens a named section, so keys are
 * stored as nearField.nearFlowRarity, farField.wideRadius and so on.
 */
package dev.sellador.tfcparticles;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public final class TFCParticlesConfig
{
    public static final ForgeConfigSpec SPEC;
    public static final TFCParticlesConfig INSTANCE;

    static
    {
        // configure passes the builder to the constructor and returns both the populated object
        // and the spec built from it, so the two always belong together.
        final Pair<TFCParticlesConfig, ForgeConfigSpec> pair = new ForgeConfigSpec.Builder().configure(TFCParticlesConfig::new);
        INSTANCE = pair.getLeft();
        SPEC = pair.getRight();
    }

    public final ForgeConfigSpec.IntValue nearFlowRarity;
    public final ForgeConfigSpec.IntValue nearFlowCount;

    public final ForgeConfigSpec.BooleanValue enableWideSpawning;
    public final ForgeConfigSpec.IntValue wideRadius;
    public final ForgeConfigSpec.IntValue wideAttemptsPerTick;
    public final ForgeConfigSpec.IntValue wideFlowRarity;
    public final ForgeConfigSpec.IntValue wideFlowCount;

    public final ForgeConfigSpec.BooleanValue enableDriftwood;
    public final ForgeConfigSpec.IntValue driftwoodRadius;
    public final ForgeConfigSpec.IntValue driftwoodAttemptsPerTick;
    public final ForgeConfigSpec.DoubleValue driftwoodChance;

    public final ForgeConfigSpec.BooleanValue waterColorNoise;
    public final ForgeConfigSpec.DoubleValue waterColorNoiseStrength;

    private TFCParticlesConfig(ForgeConfigSpec.Builder builder)
    {
        builder.push("nearField");

        nearFlowRarity = builder
            .comment("TFC spawns river flow particles with a 1-in-N chance per random block tick."
                + " TFC's default is 34. Raising this thins out the dense cloud of particles"
                + " right around the player, which is compensated by the far field spawning.")
            .defineInRange("nearFlowRarity", 68, 1, 1000);

        nearFlowCount = builder
            .comment("How many flow particles TFC spawns at once per successful roll. TFC's default is 3.")
            .defineInRange("nearFlowCount", 2, 1, 10);

        // pop closes nearField before farField opens; without the pop the next section would nest
        // inside the previous one.
        builder.pop().push("farField");

        enableWideSpawning = builder
            .comment("Spawn river flow particles in a much larger radius around the player,"
                + " instead of only within the vanilla ~32 block animate-tick range.")
            .define("enableWideSpawning", true);

        // The lower bound of 32 stays above the spawner's 12-block inner radius, so the sampled
        // ring can never shrink to nothing.
        wideRadius = builder
            .comment("Maximum horizontal radius (in blocks) in which far-field river particles spawn.")
            .defineInRange("wideRadius", 144, 32, 512);

        // Zero is allowed and makes the far-field sampling loop run no iterations.
        wideAttemptsPerTick = builder
            .comment("Random surface positions sampled per client tick. Higher = denser far-field particles,"
                + " slightly more CPU.")
            .defineInRange("wideAttemptsPerTick", 160, 0, 2000);

        wideFlowRarity = builder
            .comment("1-in-N chance to spawn flow particles when a sampled position is river water"
                + " (mirrors TFC's 1-in-34).")
            .defineInRange("wideFlowRarity", 34, 1, 1000);

        wideFlowCount = builder
            .comment("Flow particles spawned per successful far-field roll.")
            .defineInRange("wideFlowCount", 2, 1, 10);

        builder.pop().push("driftwood");

        enableDriftwood = builder
            .comment("Occasionally spawn small drifting branches, twigs and conifer sprigs on river surfaces.")
            .define("enableDriftwood", true);

        // The minimum of 16 keeps the ring wider than the spawner's 8-block driftwood inner
        // radius.
        driftwoodRadius = builder
            .comment("Maximum horizontal radius (in blocks) in which driftwood spawns."
                + " Driftwood is a close-up detail (the sprites are ~half a block), so this is much smaller than the flow particle radius.")
            .defineInRange("driftwoodRadius", 64, 16, 256);

        driftwoodAttemptsPerTick = builder
            .comment("Random surface positions sampled per client tick for driftwood.")
            .defineInRange("driftwoodAttemptsPerTick", 48, 0, 500);

        // Each river hit compares this against a uniform random float. With defaults, 48 attempts
        // times 0.0007 gives at most about 0.034 pieces per tick, roughly one every 30 ticks if
        // every sample landed on river.
        driftwoodChance = builder
            .comment("Chance per sampled river-water position to spawn a piece of driftwood."
                + " Keep this low - each piece lives for 4-6 minutes, so they accumulate.")
            .defineInRange("driftwoodChance", 0.0007d, 0d, 1d);

        builder.pop().push("waterColorNoise");

        waterColorNoise = builder
            .comment("Apply a subtle coordinate-based noise to the water tint color (like the Ambient Environment mod),"
                + " breaking up large uniform water surfaces. Applies to TFC river water, TFC salt water and vanilla water.")
            .define("waterColorNoise", false);

        // Used as s in the tint factor 1 + s * n with n in [-1, 1], so the 0.25 cap keeps channel
        // scaling within 0.75 to 1.25.
        waterColorNoiseStrength = builder
            .comment("Strength of the water color noise. 0.06 = up to ~6% brighter/darker.")
            .defineInRange("waterColorNoiseStrength", 0.06d, 0d, 0.25d);

        // The last pop closes waterColorNoise and returns the builder to the root level before the
        // spec is built.
        builder.pop();
    }
}
