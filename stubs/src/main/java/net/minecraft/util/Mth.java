// Stand-in for Minecraft's Mth.
package net.minecraft.util;

public class Mth {
  public static int m_14045_(int value, int min, int max) { return Math.min(Math.max(value, min), max); }
  public static float m_14179_(float delta, float start, float end) { return start + delta * (end - start); }

  public static long m_14130_(int x, int y, int z) {
    // Mixes unlike Minecraft's seed hash, so values won't match the game's.
    long h = x * 0x9E3779B97F4A7C15L ^ y * 0xC2B2AE3D27D4EB4FL ^ z * 0x165667B19E3779F9L;
    h = (h ^ h >>> 31) * 0xBF58476D1CE4E5B9L;
    return h ^ h >>> 29;
  }
}
